/*
 * Shows one alert whose name, description, date and image URL the caller places in static fields
 * before starting it. The date is reordered from dash-separated year-month-day into
 * day-month-year, and Picasso loads the image. The logo opens HomePage and back opens alert_list;
 * both call System.gc and finish this screen.
 */
package com.ixronix.gpstar;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class alert_details extends CustomWindow1{
  public static String id="";
  public static String name="";
  public static String desc="";
  public static String date="";
  public static String time="";
  public static String venue="";
  public static String image="";
  
  
  ArrayList<String> al=new ArrayList<String>();
  ArrayList<String> al2=new ArrayList<String>();
  ArrayList<String> al3=new ArrayList<String>();   
  
    private String sCategory = "";
  
    
  
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_detail);
		
		
		TextView Ename=(TextView)findViewById(R.id.offername);
		TextView dates=(TextView)findViewById(R.id.offerDate);
		TextView Edeatail=(TextView)findViewById(R.id.eventDetail);
		ImageView Eimage=(ImageView)findViewById(R.id.eventImage);
		ProgressBar bar=(ProgressBar)findViewById(R.id.progressBar1);
		
		// reorder yyyy-mm-dd to dd-mm-yyyy
		String[] ss=date.split("-");
		// For example, "a-b-c" becomes "c-b-a". With more than three parts, only the first three
		// are used; with fewer, the string is shown unchanged.
		String mm=ss.length<3 ? date : ss[2]+"-"+ss[1]+"-"+ss[0]; // empty when the app's process was gone meanwhile
		
		Ename.setText(name);
		dates.setText("Dated "+mm);
		Edeatail.setText(desc);
		
   		
   		// An empty image string is passed to Picasso as null instead of an empty path, and
   		// loading_1 covers the view while loading or on failure.
   		Picasso.with(this).load(image.equals("") ? null : image).placeholder(R.drawable.loading_1).error(R.drawable.loading_1).into(Eimage);
		
   		
		
   		ImageView logo=(ImageView)findViewById(R.id.imageView1);
		  logo.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				startActivity(new Intent(alert_details.this,HomePage.class));
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				System.gc();
				finish();
			}
		});
		
		
	}
	
	 

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
		
	}
	
	@Override
	protected void onDestroy() {
	 
		super.onDestroy();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens alert_list and finishes this screen, then returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(alert_details.this,alert_list.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			System.gc();
			finish();
		
		}
		return false;
	} 
				
}
