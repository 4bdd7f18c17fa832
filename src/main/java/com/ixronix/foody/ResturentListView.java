/*
 * Shows a paged list of restaurants for the location id passed in the launching intent, and opens
 * ResturentActivity with the tapped row's Id. Each LoadPlaces task fetches one page in the
 * background, appends its rows to resturantListItems, advances currentPage and installs a scroll
 * listener that starts the next task once the end of the list is visible. Ad lifecycle calls are
 * passed on only when adView is set.
 */
package com.ixronix.foody;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.ixronix.gpstar.CustomWindow1;
import com.ixronix.gpstar.GPSTracker;
import com.ixronix.gpstar.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ResturentListView extends CustomWindow1{
	
	GPSTracker gps;
	ListView lv;
	ArrayList<Restaurent> resturentList;
	ImageView btnShowOnMap, searchAny;
	String LocId;
	MyProgressDialog pDialog;
	AlertDialogManager alert = new AlertDialogManager();
	FoodyResturent foodyResturent;
	/**
	 * Grows across pages and backs the adapter, so a clicked row's position indexes straight into
	 * it to find that restaurant's Id.
	 */
	ArrayList<HashMap<String,String>> resturantListItems= new ArrayList<HashMap<String,String>>();
	String searchKeywords;
	AdView adView = null;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foody_res_list);	
		lv=(ListView) findViewById(R.id.list);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
	                				int position, long id) {
				String resid=resturantListItems.get(position).get("Id");	
				Intent in=new Intent(getApplicationContext(),ResturentActivity.class);
				in.putExtra("Id", resid);
				startActivity(in);
			}
		});
		
		LocId = getIntent().getStringExtra("LocId");
		
		new LoadPlaces().execute();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (adView != null)   {
			adView.pause();   
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null)  {
			adView.resume();
		}
	}
	@Override
	public void onDestroy() {
		if (adView != null)  {
			adView.destroy();    
		}
		super.onDestroy();
	}
	
	
	
	/**
	 * currentPage is the next page to request; totalPage starts at 1 so the first page is allowed,
	 * then takes the page count reported by the rows received.
	 */
	int currentPage = 0, totalPage = 1;
	class LoadPlaces extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			// Removes the load-more listener so scrolling cannot start a second task until
			// onPostExecute installs a new one; pages therefore load one at a time.
			lv.setOnScrollListener(null);
			super.onPreExecute();
			pDialog = new MyProgressDialog(ResturentListView.this);
			pDialog.setCancelable(false);
			pDialog.show();
			
		}		
		@Override
		protected String doInBackground(String... args) {
			foodyResturent = new FoodyResturent();			
			try{
				// For LocId 12 on the first load this gives "LocId=12&Page=0".
				String types = "LocId="+LocId + "&Page=" +currentPage;
				// A failure is only logged and leaves resturentList unchanged, which is null
				// before the first successful load.
				resturentList = foodyResturent.getRsturent(types);		
			}catch (Exception e) {e.printStackTrace();}
			return null;
		}
		@Override
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (resturentList != null) {
						for(Restaurent p:resturentList){
								HashMap<String,String> map = new HashMap<String,String>();						
								map.put("Id", p.Id);
								map.put("RestName", p.RestName);						
								map.put("RestLoc", p.RestLoc+", "+ p.RestDistName);
								// Each row overwrites it, so the last row's PageNo wins; with
								// PageNo "3", pages 0, 1 and 2 load, then currentPage reaches 3
								// and loading stops.
								totalPage = Integer.parseInt(p.PageNo);
								System.out.println(">>>>>>>>>>test>>>>>>>>>>>>>>>>>> "+ p.RestLoc);
								resturantListItems.add(map);
						}
							if (lv.getAdapter() == null) // the first page; the next ones join its list, which stays where it was scrolled to
								lv.setAdapter(new MyListAdapter(ResturentListView.this, resturantListItems,
					                new String[] { "RestName","RestLoc","Id"}));
							((MyListAdapter) lv.getAdapter()).notifyDataSetChanged();
							currentPage ++;
							lv.setOnScrollListener(new AbsListView.OnScrollListener() {
								
								@Override public void onScrollStateChanged(AbsListView view, int scrollState) {}	
								@Override
								public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
									// True once the last item is on screen, e.g. first visible 15
									// plus 6 visible >= 21 total.
									boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;    
									if(loadMore && currentPage < totalPage){
										Toast.makeText(getApplicationContext(), "load More", Toast.LENGTH_SHORT).show();
										new LoadPlaces().execute();
									}							
								}
							});							
						}else if (resturentList == null) {
					    	alert.showAlertDialog(ResturentListView.this, "foodybd", " No Resturent found.", false);
						}
					}
				});				
		}
	}
}
