/*
 * Supplies rows for a list of Event objects: getCount and getItem read the list given to the
 * constructor, and getItemId parses each event's id as an integer. getView builds each row, fills
 * the name, description and date, and has Picasso load the event image, showing one drawable while
 * loading and on error.
 */
package com.ixronix.gpstar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixronix.datastructure.Event;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class event_upcoming_Adapter extends BaseAdapter {

	private Activity activity;

	//This is the variable responsible for holding all the data
	private ArrayList<Event> jobsList;

	Context c;

	/**
	 * Keeps a reference to the caller's list, so later changes to that list show up here.
	 */
	public event_upcoming_Adapter(Context c,ArrayList<Event> jobsList) {
		this.jobsList = jobsList;
		this.c=c;
	}

	@Override
	public int getCount() {
		return jobsList.size();
	}

	@Override
	public Object getItem(int pos) {
		Event n = null;

		// Positions past the end return null instead of throwing.
		if(pos < jobsList.size())
			n = jobsList.get(pos);

		return n; 
	}
	public long getItemId(int pos) {
		// An id of "42" gives 42, and a non-numeric id throws NumberFormatException.
		return (pos < jobsList.size()) ? Integer.parseInt(jobsList.get(pos).getEventId()) :  pos;
	}

	@SuppressLint("ViewHolder")
	public View getView(final int position, View convertView, ViewGroup parent) {     
		LayoutInflater inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is not reused, so each call inflates a new row.
		View v = inflater.inflate(R.layout.event_item, null);

		TextView name = (TextView) v.findViewById(R.id.textView2);
		TextView desc = (TextView) v.findViewById(R.id.textView3);	
		ImageView img = (ImageView) v.findViewById(R.id.imgsssOffer);
		TextView txtdate = (TextView) v.findViewById(R.id.textView4);
		ProgressBar bar = (ProgressBar) v.findViewById(R.id.progressBar1);
		final Event jobs = jobsList.get(position); 




		// A null entry leaves the row's views as the layout defines them.
		if(jobs != null) {
			name.setText(jobs.getName());
			desc.setText(jobs.getDesc());	
			txtdate.setText(jobs.getDate());
			
			System.out.println("MMMMMMM   "+position+" "+jobs.getImageLink());

			Picasso.with(c)
			.load(jobs.getImageLink())
			.placeholder(R.drawable.loading_1)
			.error(R.drawable.loading_1)
			.into(img);

		}

		return v;
	}
}
