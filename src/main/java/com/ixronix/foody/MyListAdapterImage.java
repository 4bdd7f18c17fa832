/*
 * Adapts a list of string maps to rows of an offer list. Each row shows four text values and an
 * image, read from the map under the keys in listTags at indices 0 to 3 for the text and 4 for the
 * image. getView builds each row from scratch, and getItem returns the row's "reference" value.
 * With the two-argument constructor, listTags stays null and getView takes its other branch.
 */
package com.ixronix.foody;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixronix.gpstar.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class MyListAdapterImage extends BaseAdapter {
	ArrayList<HashMap<String, String>> aa;
	Context c;
	String[] listTags;

	public MyListAdapterImage(Context c, ArrayList<HashMap<String, String>> aa) {
		this.aa = aa;
		this.c = c;

	}

	/**
	 * listTags needs at least five keys, four for the text views and then the image URL, or
	 * getView throws ArrayIndexOutOfBoundsException.
	 */
	public MyListAdapterImage(Context c,
			ArrayList<HashMap<String, String>> aa, String[] listTags) {
		this.aa = aa;
		this.c = c;
		this.listTags = listTags;

	}

	@Override
	public int getCount() {

		return aa.size();
	}

	@Override
	public String getItem(int arg0) {

		// Returns null when the row's map has no "reference" key.
		return aa.get(arg0).get("reference");
	}

	@Override
	public long getItemId(int arg0) {

		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int pos, View arg1, ViewGroup arg2) {

		LayoutInflater li = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on each call; the recycled view arg1 is ignored.
		View v = li.inflate(R.layout.list_item_offer, null);
		TextView first = (TextView) v.findViewById(R.id.txtOfferFor);
		TextView second = (TextView) v.findViewById(R.id.txtOfferProvider);
		TextView third = (TextView) v.findViewById(R.id.txtCuisineType);
		TextView four = (TextView) v.findViewById(R.id.txtDiscount);
		ImageView imageView = (ImageView) v.findViewById(R.id.imageViewOfferList);
		ProgressBar bar = (ProgressBar) v
				.findViewById(R.id.progressBarOfferImage);
		if (listTags != null) {

			first.setText(aa.get(pos).get(listTags[0]));
			second.setText(aa.get(pos).get(listTags[1]));
			third.setText(aa.get(pos).get(listTags[2]));
			four.setText(aa.get(pos).get(listTags[3]));
			// Picasso loads the URL asynchronously into the image view and shows loading_1 while
			// loading and if the load fails.
			Picasso.with(c).load(aa.get(pos).get(listTags[4])).placeholder(R.drawable.loading_1)
	        .error(R.drawable.loading_1).into(imageView);
			
			Log.e("offer image link" , "link: "+ aa.get(pos).get(listTags[4]) + "0"+
					aa.get(pos).get(listTags[0])+"<1:"+ aa.get(pos).get(listTags[1])+"<2:"+
					aa.get(pos).get(listTags[2])+"<3:"+aa.get(pos).get(listTags[3]));
			
			System.out.println( ""+ aa.get(pos).get(listTags[4]));

		} else {

			first.setText(aa.get(pos).get(""));
			second.setText(aa.get(pos).get(""));
			third.setText(aa.get(pos).get(""));
			four.setText(aa.get(pos).get(""));

		}
		return v;

	}

}
