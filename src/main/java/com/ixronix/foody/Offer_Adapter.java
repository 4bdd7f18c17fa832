/*
 * Binds a list of Foody_Offer records to list rows, building each row from the list_item_offer
 * layout and filling its text fields and image. The adapter keeps the caller's list itself, not a
 * copy, so the row count and contents follow whatever that list holds when the list view asks for
 * them.
 */
package com.ixronix.foody;

import android.content.Context;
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

public class Offer_Adapter extends BaseAdapter{

	ArrayList<Foody_Offer> offers;
	Context context;
	String[] listTags;
	
	public Offer_Adapter(Context context,ArrayList<Foody_Offer> offers) {
		this.offers=offers;
		this.context=context;
	}
	
	public Offer_Adapter(Context context,ArrayList<Foody_Offer> offers,String[] listTags) {
		this.offers=offers;
		this.context=context;
		this.listTags=listTags;
	}
	
	@Override
	public int getCount() {
		return offers.size();
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		// The id is just the position, so an id only identifies the same offer while the list
		// order stays unchanged.
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is not used, so each row is built
		// from scratch.
		View v = inflater.inflate(R.layout.list_item_offer, null);
		TextView first=(TextView) v.findViewById(R.id.txtOfferFor);
		TextView second=(TextView) v.findViewById(R.id.txtOfferProvider);
		TextView third=(TextView) v.findViewById(R.id.txtCuisineType);
		TextView four=(TextView) v.findViewById(R.id.txtDiscount);
		ImageView imageView=(ImageView) v.findViewById(R.id.imageViewOfferList);
		ProgressBar bar=(ProgressBar) v.findViewById(R.id.progressBarOfferImage);
		Foody_Offer ff=offers.get(pos);
		System.out.println("Test ....... "+ff.getRestName());
		first.setText(offers.get(pos).getRestName());
		second.setText(offers.get(pos).getDisFrom());
		third.setText(offers.get(pos).getCusine());
		// The discount gets a percent sign appended, so an amount of 20 is shown as 20%.
		four.setText(offers.get(pos).getDisAmount()+"%");
		// Picasso loads the image URL asynchronously into the row, and the same loading drawable
		// serves both as the placeholder while fetching and as the image on failure.
		Picasso.with(context).load(offers.get(pos).getIMG()).placeholder(R.drawable.loading_1).error(R.drawable.loading_1).into(imageView);
				
		return v;
	}

}
