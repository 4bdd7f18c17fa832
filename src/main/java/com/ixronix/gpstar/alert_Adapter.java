/*
 * Backs a list view with AlertData entries. Each getView call inflates a fresh event_item row and
 * fills in the name, the description, the "to" date reordered to day-first, and an image that
 * Picasso loads from the entry's link.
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

import com.ixronix.datastructure.AlertData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class alert_Adapter extends BaseAdapter {
	
	 private Activity activity;
	 private ArrayList<AlertData> jobsList;
	Context c;
	 
	 public alert_Adapter(Context c, ArrayList<AlertData> jobsList) {
	  this.jobsList =jobsList;
	  this.c=c;
	  
	   }

	 @Override
	 public int getCount() {
	  return jobsList.size();
	 }

	 @Override
	 public Object getItem(int pos) {
	  // Positions at or past the end give null instead of throwing; a negative position still
	  // throws from ArrayList.get.
	  AlertData n = null;
	  
	  if(pos<jobsList.size()) {
	   n = jobsList.get(pos);
	  
	  }
	  return n;
	 }
	  
	 @Override
	 public long getItemId(int pos) {
	  // The row id is just the position, so an id names a different entry once the list changes.
	  return pos;
	 }
	 
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {

	  View v= ((LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.event_item, null);

	  TextView name = (TextView) v.findViewById(R.id.textView2);
	  TextView desc = (TextView) v.findViewById(R.id.textView3);
	  ImageView img =(ImageView) v.findViewById(R.id.imgsssOffer);
	  TextView txtdate =(TextView) v.findViewById(R.id.textView4);
	  ProgressBar bar =(ProgressBar) v.findViewById(R.id.progressBar1);
	  
	  AlertData jobs = jobsList.get(position);

	  // A null entry leaves the row showing the layout's default texts and no loaded image.
	  if(jobs != null) {
	   name.setText(jobs.getName());
	   desc.setText(jobs.getDesc());
	   
	   // reorder yyyy-mm-dd to dd-mm-yyyy
	   String[] ss=((jobs.getTo()).split("-"));
	   // For a getTo() value of "A-B-C" this shows "Dated C-B-A". A value with fewer than three
	   // dash-separated parts throws ArrayIndexOutOfBoundsException, and any parts after the third
	   // are dropped.
	   String mm=ss[2]+"-"+ss[1]+"-"+ss[0];
	   
	   txtdate.setText("Dated "+mm);
	   System.out.println("MMMMMMM   "+position+" "+jobs.getImageLink());
	  	// Picasso loads asynchronously, and loading_1 is shown both while the image loads and if
	  	// it fails.
	  	Picasso.with(c).load(jobs.getImageLink()).placeholder(R.drawable.loading_1).error(R.drawable.loading_1).into(img);
	  }
	  
	  return v;
	 }
	}
