/*
 * Lists the stored offers whose latitude/longitude box contains the device's last known position,
 * and opens a map screen for the offer the user taps. onCreate first reads the last known fix into
 * the static lat and lon, because AsyncLoadXMLFeed filters on those values. AsyncLoadXMLFeed reads
 * every offer from the local offer database on a background thread and copies the matches into
 * nearYou. When it finishes, it either binds the list or opens the No_Data screen. A tap checks
 * Google Play services on a worker thread, copies the chosen offer and the current position into
 * Map_noti's static fields, then starts Map_noti.
 */
package com.ixronix.gpstar;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.ixronix.datastructure.near_database;

import java.util.ArrayList;
import java.util.List;

import pelveto.xml.JSON;

public class NextActivity extends CustomWindow1{
  
	
	 /**
	  * The static lat and lon stay at 0.0 when no fix was ever read, so the filter then matches
	  * only boxes that contain the point (0,0).
	  */
	 public static double lat=0.0;
	 public static double lon=0.0;
	 
	 /**
	  * Only doInBackground fills this list, and the same list backs the adapter, so a tapped row's
	  * position indexes straight into it.
	  */
	 public ArrayList<near_database> nearYou=new ArrayList<near_database>();
	 deals_Near_Adapter adapter;
	 ListView list;
	 int resultCode;
	 JSON jsonEngine=new JSON();
	 
	 
	 /** Called when the activity is first created. */
	 
		@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.offer_notifications);
	        
	        
	     // Get Current Lattitude and Longitude
			    
			   LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			    Criteria c = new Criteria();
			    // Empty criteria with enabledOnly false lets any provider be chosen, even a
			    // disabled one. The fix it returns may be stale or absent.
			    String provider = lm.getBestProvider(c, false);
			    Location l = lm.getLastKnownLocation(provider);
			    
			    // With no cached fix, lat and lon keep whatever values they held before, because
			    // they are static and outlive this activity instance.
			    if(l!=null) {
			    lon=l.getLongitude();
				lat=l.getLatitude();	
				}
			    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			 	   // permitAll drops the StrictMode checks for the main thread, so disk or network
			 	   // work done there is not flagged.
			 	   StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			 	   StrictMode.setThreadPolicy(policy); 
			         }
			   
			  
		
	      list=(ListView)findViewById(R.id.listView1);
	        
	      // The task starts only after list is looked up, because onPostExecute sets the adapter
	      // on it.
	      new AsyncLoadXMLFeed().execute();
	        
	        list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{
				   public void onItemClick(AdapterView<?> parent, final View view,final int pos, long id) {
					   
					   // The dialog is shown here on the UI thread, before the worker thread
					   // starts, and each branch below dismisses it.
					   dialog.show(); 		
				   			
				    	new Thread() { 
				             public void run() { 
				               try{ 
				               		// resultCode is a field written on this worker thread and read
				               		// in the finally block. If this call throws, the field keeps
				               		// its earlier value.
				               		resultCode  = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
				               		new Map_noti().setUpMapIfNeeded();						   		
				               }catch(Exception e){ 		    
				            	   // the result is handled in finally either way
								}finally{
								   					 if (resultCode == ConnectionResult.SUCCESS){
								   						dialog.dismiss();     					 
								   						// pos comes from the tapped row and picks the
								   						// matching entry from nearYou.
								   						near_database offer=nearYou.get(pos);
								   						
								   						// For example, from "A" and to "B" give "A - B". All
								   						// of these fields are read by Map_noti once it
								   						// starts.
								   						Map_noti.dates=""+offer.getFrom()+" - "+offer.getTo();
								   						Map_noti.detail=offer.getName();
								   						Map_noti.imgs=offer.getImageLink();
								   						Map_noti.desLat=offer.getDesLat();
								   						Map_noti.desLon=offer.getDesLon();
								   						
								   						Map_noti.curLat=lat;
								   						Map_noti.curLon=lon;
								   						
								   						 startActivity(new Intent(NextActivity.this,Map_noti.class));
								   					     overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);										   						
								   					 } else {
								   						dialog.dismiss();
								   						runOnUiThread(new Runnable() { // a dialog is shown from the UI thread
								   							public void run() {
								   								// Builds the Play services error dialog for the
								   								// failing result code, with request code 1.
								   								GooglePlayServicesUtil.getErrorDialog(resultCode, NextActivity.this, 1).show();
								   							}
								   						});
								   					 }         		  	
				               } 
				             } 
				       }.start(); 					   				   					      					             					              				
				   	}
		    }  ); 
			
				ImageView logo=(ImageView)findViewById(R.id.imageView1);
				  logo.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						startActivity(new Intent(NextActivity.this,HomePage.class));
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					}
				});
			
	  }
		
	@Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {           
	        // Back opens the home screen and then kills this process, which also resets every
	        // static field. It returns true to consume the event; other keys return false without
	        // calling super.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	Intent startMain = new Intent(Intent.ACTION_MAIN);
	        	startMain.addCategory(Intent.CATEGORY_HOME);
	        	startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        	startActivity(startMain);
	        	android.os.Process.killProcess(android.os.Process.myPid());	
	        	
	            return true;
	            
	        }
	            return false;
	    }
	
	
	
	  /**
	   * Shows the dialog, filters the database offers by the current position in the background,
	   * then picks the screen that follows.
	   */
	  protected class AsyncLoadXMLFeed extends AsyncTask< Void, Void, Void> {
			
			@Override
			protected void onPreExecute() {
				dialog.show();		
			}
	
	
			@Override
			protected Void doInBackground(Void... params) {
	 
				DatabaseHandler_Offer db = new DatabaseHandler_Offer(NextActivity.this);
		    	 
		        
		        System.out.println("Reading: Reading all contacts..");
		        
		       // Loads every stored offer; the bounding-box test below decides which ones are
		       // kept.
		       List<near_database> contacts = db.getAllContacts();
		        
		        for (near_database cn : contacts) {
		        	
		        	System.out.println("Testing  "+""+lat+"   "+Double.valueOf(cn.getDesLat())+" "+Double.valueOf(cn.getDesLat1()));
		        	System.out.println("Testing  "+""+lon+"   "+Double.valueOf(cn.getDesLon())+" "+Double.valueOf(cn.getDesLon1()));
		        	
		        	// keep only offers whose bounding box contains the current position
		        	if(lat >= Double.valueOf(cn.getDesLat()) && lat<=Double.valueOf(cn.getDesLat1()) && lon >= Double.valueOf(cn.getDesLon()) && lon<=Double.valueOf(cn.getDesLon1()) ){
		        	// The bounds are inclusive and are parsed from strings on each pass. For
		        	// example, a box of lat 10.0–10.5 and lon 76.0–76.5 keeps the position (10.2,
		        	// 76.3) but drops (10.6, 76.3). A match is copied into a new record marked
		        	// isCheked "1".
		        	near_database nn=new near_database(cn.getID(),cn.getEventId(),cn.getName());
		        	nn.setImageLink(cn.getImageLink());
		        	nn.setDesc(cn.getDesc());
		        	nn.setFrom(cn.getFrom());
		        	nn.setTo(cn.getTo());
		        	nn.setDesLat(cn.getDesLat());
		        	nn.setDesLon(cn.getDesLon());
		        	nn.setDesLat1(cn.getDesLat1());
		        	nn.setDesLon1(cn.getDesLon1());
		        	nn.setIsCheked("1");
		        		
		        	nearYou.add(nn);
		        	}
		            	            			
		        }
		        
		        
				return null;
				
				
			}
	
	
			@Override
			protected void onPostExecute(Void params) {
				if(nearYou.equals(null)){
					dialog.dismiss();
					showToast("Connectivity Problem. Please Check your internet connection.");
					
					}else if(nearYou.size()==0){
			        	// With no match, No_Data's static title and message are set before that
			        	// screen starts, because it reads them.
			        	dialog.dismiss();
			        	No_Data.pagetitle="Deals for you";
			        	No_Data.msg="No STAR Partner outlet is NEAR YOU\0!";
				        	   			        	   
				              Intent ii=new Intent(getApplicationContext(),No_Data.class);
				              startActivity(ii);
				              overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);			        	
					
				}else{
					dialog.dismiss();
					// Builds a new Near_Data_Adapter over nearYou; the adapter field is left
					// untouched.
					Near_Data_Adapter adapter=new Near_Data_Adapter(NextActivity.this, nearYou);
					list.setAdapter(adapter);
		    	   
				}			
			}
		}
	
	/**
	 * These lifecycle overrides only call super.
	 */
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
	

}
