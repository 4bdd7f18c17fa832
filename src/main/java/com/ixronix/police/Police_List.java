/*
 * Shows a paged list of police stations fetched over HTTP, with details, a map or a phone call for
 * each entry. getJsonData loads one page in an AsyncTask. Only on success does it replace
 * AppData.polist, update the static pageNo and rebuild the adapter and footer. The footer buttons
 * request pageNo plus or minus one. Tapping a row fetches that station's details on a worker
 * thread into AppData.police before PoliceDetails is started.
 */
package com.ixronix.police;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.ixronix.atm.Maap;
import com.ixronix.datastructure.Police;
import com.ixronix.gpstar.AppData;
import com.ixronix.gpstar.CustomWindow1;
import com.ixronix.gpstar.R;

import java.util.ArrayList;

import pelveto.xml.JSON;

public class Police_List extends CustomWindow1{

	/**
	 * Static: onCreate reads divID, disID and pageNo as they stand when the activity is created,
	 * and pageNo keeps the last page loaded successfully.
	 */
	public static String name = "", divID = "", disID ="" ;
	public static int pageNo = 0;
	ListView thanalist = null;
	ImageView btnNext, btnprev;
	TextView pageNos;
	MyProgressDialog pd;
	RelativeLayout mainrelative,subrelative;
	private AdView mAdView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.police_list);
		
		pd = new MyProgressDialog(Police_List.this);

		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	
		mainrelative = (RelativeLayout) findViewById(R.id.lmainrel);
		subrelative = (RelativeLayout) findViewById(R.id.lsubrel);
		
		thanalist = (ListView) findViewById(R.id.optionlist);
		
		// Only starts the load; rows and footer text appear once the task's onPostExecute runs.
		getJsonData(divID, disID ,   pageNo);
		
		thanalist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	
	        	// Position indexes AppData.polist, the list behind the adapter from the last
	        	// successful page load.
	        	Police item = AppData.polist.get(position);
	            final String itemid = item.getId();
	        	Toast etoastInternet = Toast.makeText(Police_List.this, "Connectivity problem! Please check your internet connection.", Toast.LENGTH_LONG);  
	        	pd.show();
				new Thread() { 
				public void run() {
				try{
					JSON json = new JSON();
					  String  URL =  "http://police-service.example/mobsvc/Details.php";
					  // An exception skips this assignment; the finally block picks between the
					  // toast and opening PoliceDetails by whether AppData.police is null.
					  AppData.police = json.parsePoliceDet(URL, "Id="+itemid);
					
			      }catch(Exception e)
				  {
			    	  // the outcome is handled in the finally block
				  }
			    finally{
			    	  if(AppData.police   == null){			    		  
			    		  pd.dismiss(); 
			    		   etoastInternet.show();			    		 
				    	 
			    	  }else{			    	   
			    	  pd.dismiss();
			    	  // The title goes through PoliceDetails' static field, set before the intent
			    	  // is sent.
			    	  PoliceDetails.name= item.getTitle();
					  Intent returnIntent = new Intent(Police_List.this,PoliceDetails.class);
					  startActivity(returnIntent); 
			    	  } 

			     }
				}
				}.start(); 
	            
	            
	        }
	    });
		
		
		LayoutInflater inflater =getLayoutInflater();
		ViewGroup rowView  = (ViewGroup) inflater.inflate(R.layout.page_no_footer, thanalist, false);
		
		// The false argument makes the paging footer non-selectable, so taps on it never reach the
		// item click listener above.
		thanalist.addFooterView(rowView, null, false);
		
		btnNext = (ImageView) rowView.findViewById(R.id.moreNext);
		btnprev = (ImageView) rowView.findViewById(R.id.morePrev);
		pageNos = (TextView) rowView.findViewById(R.id.page_no);
		
		btnNext.setOnClickListener(new View.OnClickListener(){
   			
			@Override
			public void onClick(View v) {
				
				// pageNo changes only when a load succeeds, so after a failed load the next tap
				// asks for the same page again.
				getJsonData(divID, disID ,   pageNo + 1);
				
			}
		  });
		
		btnprev.setOnClickListener(new View.OnClickListener(){
   			
			@Override
			public void onClick(View v) {
				
				// Previous is hidden on page 0, so this asks for pageNo minus one only once a
				// later page is shown.
				getJsonData(divID, disID ,   pageNo - 1);
				
			}
		  });
	}
	
	private void getGoogleAdds(){
		
		
		LinearLayout ll = new LinearLayout(this);
		ll.setId(9870525);
	      ll.setBackgroundColor (Color.WHITE);
	      ll.setOrientation(LinearLayout.VERTICAL);
		  RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				  RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	      params.setMargins (0, 0, 0, 0);
	      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	      
         RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                 RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
          params1.addRule(RelativeLayout.ABOVE, ll.getId());

	      mainrelative.addView (ll, params);
	      subrelative.setLayoutParams(params1);
	
	}	

	 /**
	  * Fetches one zero-based page of stations for the given division and district ids and, on
	  * success, makes it the shown page.
	  */
	 public void getJsonData(final String divId, final String disId, final int page){
			
		    class PerseJson extends AsyncTask<Void, Void, Void>{
		    	ArrayList<Police> list; // the requested page, null when it failed: the shown page and its list stay
		    	
		    	@Override
				protected void onPreExecute() {
				    super.onPreExecute();			   
				    dialog.show();
				}    	

		    	@Override
		    	protected Void doInBackground(Void... params) {
		    	 try{
					  
					  JSON json = new JSON();
					  String  URL2 =  "http://police-service.example/mobsvc/ListGP.php";
					  // The page index is scaled by 20 in the query, so page 2 sends page=40; any
					  // exception leaves list null.
					  list = json.parsePoliceList(URL2, "DivId="+divId+"&DistId="+disId+"&page="+ page*20);   
					  
		    	 } catch (Exception e) {
		    	        e.printStackTrace();
		    	    }
		    	 
		    	 return null;
		    	}
		  
		       @Override
		      protected void onPostExecute(Void params) {
		      	Toast etoastInternet = Toast.makeText(getApplicationContext(), "Connectivity problem! Please check your internet connection.", Toast.LENGTH_LONG);
		    	dialog.dismiss();    	
		          
		       // A null list means the request failed: a toast shows, and the previous page,
		       // pageNo and adapter stay as they were.
		       if(list   == null){			    		  
		    		
		    		   etoastInternet.show();			    		 
			    	 
		    	  }else{	
		    		    AppData.polist = list;
		    		    pageNo = page;
		    	
		    		    thanalist.setAdapter(new MyAdapter(Police_List.this, android.R.layout.simple_list_item_1, R.id.thananame, AppData.polist));
		    		    // Numbering is shown one-based: pageNo 0 with policeTotalPage 5 reads
		    		    // Page: 1 of 5.
		    		    pageNos.setText("Page: "+(pageNo+1)+" of "+AppData.policeTotalPage);
		    			if(pageNo == 0){
		    				btnprev.setVisibility(View.GONE);
		    			}else
		    			{
		    				btnprev.setVisibility(View.VISIBLE);
		    			}
		    			
		    			// Next is hidden only on the last page, pageNo 4 when policeTotalPage is
		    			// 5; if policeTotalPage is 0, no page equals -1 and Next stays visible.
		    			if(pageNo == AppData.policeTotalPage-1){
		    				 btnNext.setVisibility(View.GONE);
		    			}else
		    			{
		    				btnNext.setVisibility(View.VISIBLE);
		    			}

		    		    
		    	  }
		      }	 
		     }
		   PerseJson p = new PerseJson();
		   p.execute();
	}
	
/**
 * Binds Police entries to rows with a title, an address, a map button and a call button.
 */
private class MyAdapter extends BaseAdapter{
	ArrayList<Police> list;
	public MyAdapter(Context context, int resource, int textViewResourceId,
	 ArrayList<Police> list){
		this.list=list;
		// An empty page shows a toast and closes the activity instead of leaving an empty list.
		if(list.size() ==0){
			Toast datanotfound = Toast.makeText(Police_List.this, "Police Station Not Found", Toast.LENGTH_LONG);
	    	datanotfound.show();
	    	finish();
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		 return list.size() > position ? position : null;  
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final View row;
		row = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
	              .inflate(R.layout.police_list_item, parent, false);
		 
		 final  TextView toplist = (TextView) row.findViewById(R.id.thananame);
		final  TextView address = (TextView) row.findViewById(R.id.thanaaddress);
		ImageView callnow = (ImageView) row.findViewById(R.id.callpolicd);
		ImageView showmap = (ImageView) row.findViewById(R.id.viewlocations);
		final Police item = list.get(position);
		toplist.setText(item.getTitle());
		address.setText(item.getAddress());
		// Only an empty latitude string hides the map button; the longitude is passed on
		// unchecked.
		if(item.getLat().equals("")){
			showmap.setVisibility(View.GONE);
		}
		showmap.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View v) {

				int resultCode = GooglePlayServicesUtil.
						isGooglePlayServicesAvailable(getApplicationContext());
				// The map opens only when Google Play services report SUCCESS; otherwise Play
				// services supplies an error dialog for that result code, with request code 1.
				if(resultCode == ConnectionResult.SUCCESS){

					final Intent returnIntent1 = new Intent(Police_List.this, Maap.class);

					returnIntent1.putExtra("LAT", item.getLat());
					returnIntent1.putExtra("LANG", item.getLang());
					returnIntent1.putExtra("ADDRESS", item.getAddress());
					startActivity(returnIntent1);
				}else{
					 GooglePlayServicesUtil.getErrorDialog(resultCode, Police_List.this, 1).show();
				}

			}
		});
		callnow.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View v) {

				// ACTION_CALL places the call to the tel: URI directly rather than opening the
				// dialer.
				Intent i = new Intent(android.content.Intent.ACTION_CALL);
	         	 i.setData(Uri.parse("tel:" +item.getPhone()));
	         	 startActivity(i);

			}
		});

		return row;
	}
	
}

	
	/**
	 * These lifecycle overrides only call the superclass.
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
		
		/** Called when the activity will start interacting with the user. */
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
