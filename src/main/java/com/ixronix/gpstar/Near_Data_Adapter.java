/*
 * Shows a list of near_database offers. Each row has a name, a description, a valid-till date and
 * an image that Picasso loads asynchronously, using one placeholder for both loading and failure.
 * The list is held by reference and indexed by position.
 */
package com.ixronix.gpstar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.datastructure.near_database;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Near_Data_Adapter extends BaseAdapter {

	private ArrayList<near_database> jobsList;
	Context c;

	public Near_Data_Adapter(Context c, ArrayList<near_database> jobsList) {
		this.jobsList = jobsList;
		this.c = c;
	}

	@Override
	public int getCount() {
		return jobsList.size();
	}

	@Override
	public Object getItem(int pos) {
		return jobsList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id.
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = ((LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.event_item, null);

		TextView name = (TextView) v.findViewById(R.id.textView2);
		TextView desc = (TextView) v.findViewById(R.id.textView3);
		ImageView img = (ImageView) v.findViewById(R.id.imgsssOffer);
		TextView txtdate = (TextView) v.findViewById(R.id.textView4);

		near_database jobs = jobsList.get(position);
		name.setText(jobs.getName());
		desc.setText(jobs.getDesc());

		// reorder yyyy-mm-dd to dd-mm-yyyy
		String[] ss = jobs.getTo().split("-");
		// The parts are printed in reverse order, so a To of the form A-B-C is shown as C-B-A. A
		// To with fewer than two dashes throws an ArrayIndexOutOfBoundsException here.
		txtdate.setText("Valid till " + ss[2] + "-" + ss[1] + "-" + ss[0]);

		Picasso.with(c).load(jobs.getImageLink()).placeholder(R.drawable.loading_1).error(R.drawable.loading_1).into(img);

		return v;
	}

}
