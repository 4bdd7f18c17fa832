/*
 * Builds one list row per near record, showing its name, its description, a validity date rebuilt
 * from its getTo value and an image loaded through Picasso. getCount and getView both read the
 * jobsList passed to the constructor, while getItem always returns null, so callers work from the
 * row position.
 */
package com.ixronix.gpstar;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixronix.datastructure.near;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class deals_Near_Adapter extends BaseAdapter{


	private ArrayList<near> jobsList;
	Context c;
	private Activity activity;


	public deals_Near_Adapter(Context c, ArrayList<near> jobsList) {
		this.jobsList = jobsList;
		this.c = c;


	}

	@Override
	public int getCount() {
		return jobsList.size();
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		// The row id is simply the position, so ids follow the list order.
		return pos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View v = convertView;
		LayoutInflater vi = (LayoutInflater) c.
				 getSystemService(
				 Context.LAYOUT_INFLATER_SERVICE);
		v = vi.inflate(R.layout.event_item, null);


		TextView name = (TextView) v.findViewById(R.id.textView2);
		TextView desc = (TextView) v.findViewById(R.id.textView3);
		ImageView img = (ImageView)v.findViewById(R.id.imgsssOffer);
		TextView txtdate = (TextView)v.findViewById(R.id.textView4);
		ProgressBar bar = (ProgressBar)v.findViewById(R.id.progressBar1);


		// getting the outlet data for the row
		near jobs = jobsList.get(position);



		if (jobs != null) {

			name.setText(jobs.getName());
			desc.setText(jobs.getDesc());

			// getTo must hold at least three dash-separated parts, or ss[2] throws; for "a-b-c"
			// the parts come back reversed as "c-b-a".
			String[] ss = jobs.getTo().split("-");

			String mm = ss[2]+"-"+ss[1]+"-"+ss[0];

			txtdate.setText("Valid till "+mm);

			System.out.println("MMMMMMM   "+position+" "+jobs.getImageLink());

    	    // loading_1 is shown while the image loads and stays if loading fails.
    	    Picasso.with(c).load(jobs.getImageLink()).placeholder(R.drawable.loading_1).error(R.drawable.loading_1).into(img);

		}
		return v;

	}


}
