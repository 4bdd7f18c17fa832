/*
 * Shows one page of ATM booths for the division, district and bank held in the static filters,
 * fetched from a listing service and kept in AppData.plist. getJsonData loads a page in an
 * AsyncTask and, only on success, replaces AppData.plist, pageNo, the adapter and the footer's
 * page label and arrows. Tapping a row fetches that booth's details into AppData.details on a
 * worker thread and then opens ATM_Map, while a row's map icon opens Maap directly with the
 * coordinates as extras. Both map routes first check Google Play services and show its error
 * dialog when it is not available.
 */
package com.ixronix.atm;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.ixronix.datastructure.Plist;
import com.ixronix.gpstar.AppData;
import com.ixronix.gpstar.CustomWindow1;
import com.ixronix.gpstar.R;

import java.util.ArrayList;

import pelveto.xml.JSON;

public class ATM_List extends CustomWindow1 {
	private AdView mAdView;
	ListView thanalist = null;
	RelativeLayout mainrelative, subrelative;
	public static String name = "";
	MyProgressDialog pd;
	/**
	 * Filters sent as DivId, DistId and Bank in every list request; they are static and are read
	 * each time a page is loaded.
	 */
	public static String divID = "";
	public static String disID = "";
	public static String bankID = "";
	/**
	 * Zero-based index of the page on screen; it changes only after a request for another page
	 * succeeds, so a failed Next or Prev leaves it as it was.
	 */
	public static int pageNo = 0;
	ImageView btnNext, btnprev;
	TextView pageNos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.atm_list);
		pd = new MyProgressDialog(this);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		mainrelative = (RelativeLayout) findViewById(R.id.lmainrel);
		subrelative = (RelativeLayout) findViewById(R.id.lsubrel);
		thanalist = (ListView) findViewById(R.id.optionlist);
		
		
		// The request uses the static pageNo, which keeps its value between openings of this
		// screen in the same process.
		getJsonData(divID, disID, bankID, pageNo);

		thanalist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				 // Positions map straight into AppData.plist because the footer is added as
				 // non-selectable and so never reaches this listener.
				 final Plist item=AppData.plist.get(position);
				 final String itemid=item.getId();
				 final Toast etoastInternet = Toast.makeText(ATM_List.this, "Connectivity problem! Please check your internet connection.", Toast.LENGTH_LONG);
					pd.show();
					// The details request blocks, so it runs off the main thread; pd stays shown
					// until one of the branches below dismisses it.
					new Thread() {
						public void run() {
							try {
								JSON json = new JSON();
								String URL = "http://listing.example/mobsvc/Details.php";
								// AppData.details is set only when parseDet returns; if it throws,
								// the field keeps whatever it held before.
								AppData.details = json.parseDet(URL,"Id=" + itemid);
								
							} catch (Exception e) {
								if (AppData.details == null) {
									pd.dismiss();
									etoastInternet.show();
								} else {
									pd.dismiss();
									ATM_Map.name = item.getTitle();
									final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
									if (resultCode == ConnectionResult.SUCCESS) {
										Intent x = new Intent(ATM_List.this, ATM_Map.class);
										startActivity(x);
										overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
									} else {
										runOnUiThread(new Runnable() {
											public void run() {
											ShowGooglePlay(resultCode);
											}
										});
									}
								}
								return;
							} catch (Throwable e) {
								if (AppData.details == null) {
									pd.dismiss();
									etoastInternet.show();
								} else {
									pd.dismiss();
									ATM_Map.name = item.getTitle();
									final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
									if (resultCode == ConnectionResult.SUCCESS) {
										Intent x = new Intent(ATM_List.this, ATM_Map.class);
										startActivity(x);
										overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
									} else {
										runOnUiThread(new Runnable() {
											public void run() {
											ShowGooglePlay(resultCode);
											}
										});
									}
								}
								throw e;
							}
							// A null result means no details came back, so only the connectivity
							// toast is shown; otherwise the booth title goes to ATM_Map.name for
							// its header and the map screen opens when Play services report
							// SUCCESS.
							if (AppData.details == null) {
								pd.dismiss();
								etoastInternet.show();
							} else {
								pd.dismiss();
								ATM_Map.name = item.getTitle();
								final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
								if (resultCode == ConnectionResult.SUCCESS) {
									Intent x = new Intent(ATM_List.this, ATM_Map.class);
									startActivity(x);
									overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
								} else {
									// The Play services dialog is built and shown on the main
									// thread, so it is posted there from this worker thread.
									runOnUiThread(new Runnable() {
										public void run() {
										ShowGooglePlay(resultCode);
										}
									});
								}
							}
						}
					}.start();
			}
		});
		
		
		//pageno
		LayoutInflater inflater = getLayoutInflater();
		// The footer is in place before the first adapter is set, because that happens in
		// onPostExecute, which runs only after onCreate returns.
		ViewGroup footer = (ViewGroup) inflater.inflate(R.layout.page_no_footer,thanalist, false);
		// Passing false as isSelectable keeps the footer out of item clicks and selection.
		thanalist.addFooterView(footer, null, false);
		btnNext =(ImageView) footer.findViewById(R.id.moreNext);
		btnprev =(ImageView) footer.findViewById(R.id.morePrev);
		pageNos=(TextView)footer.findViewById(R.id.page_no);
		btnNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Asks for the neighbouring page; pageNo itself moves only if that page loads.
				ATM_List.this.getJsonData(divID, disID, bankID, pageNo + 1);
			}
		});
		btnprev.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getJsonData(divID, disID, bankID, pageNo - 1);
			}
		});

	}

	/**
	 * Builds the Play services dialog for resultCode, with request code 1, and shows it; callers
	 * reach it on the main thread.
	 */
	private void ShowGooglePlay(int resultCode) {
		int requestCode = 1;
		Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, ATM_List.this, requestCode);
		dialog.show();
	}

	
	/**
	 * Adapter over one page's Plist items, the same list object that is stored in AppData.plist.
	 */
	private class MyAdapter extends BaseAdapter {

		ArrayList<Plist> list;

		public MyAdapter(Context context, int resource, int textViewResourceId,
				ArrayList<Plist> items) {
			list = items;
			// An empty page closes the screen with a toast, so a page with no rows ends the
			// activity rather than showing an empty list.
			if (items.size() == 0) {
				final Toast datanotfound = Toast.makeText(ATM_List.this, "Atm Booth Not Found", Toast.LENGTH_LONG);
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
			// Returns the position itself, boxed, not the Plist; positions at or past the end give
			// null.
			return list.size() > position ? position : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated for every call; convertView is not reused.
			View row = inflater.inflate(R.layout.row, parent, false);

			TextView toplist = (TextView) row.findViewById(R.id.thananame);
			TextView address = (TextView) row.findViewById(R.id.thanaaddress);
			ImageView showmap = (ImageView) row.findViewById(R.id.viewmap);
			final Plist item = list.get(position);
			toplist.setText(item.getTitle().trim());
			address.setText(item.getAddress().trim());
			// Either coordinate being empty hides the map icon, so the listener below is only
			// reachable for rows with both values.
			if(item.getLang().equals("")||item.getLat().equals("")){
				showmap.setVisibility(View.GONE);
				}
			showmap.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ATM_Map.name = item.getTitle();
					final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
					if (resultCode == ConnectionResult.SUCCESS) {
						// Maap takes the booth's coordinates and address as string extras, exactly
						// as Plist holds them.
						Intent x = new Intent(ATM_List.this, Maap.class);
						x.putExtra("LAT", item.getLat());
						x.putExtra("LANG", item.getLang());
						x.putExtra("ADDRESS", item.getAddress());
						startActivity(x);
					} else {
						runOnUiThread(new Runnable() {
							public void run() {
							ShowGooglePlay(resultCode);
							}
						});
					}

				}
			});

			return row;
		}

	}

	
	/**
	 * Loads the zero-based page for the given filters and, on success, makes it the shown page; on
	 * failure only a toast appears and nothing else changes.
	 */
	public void getJsonData(final String divId, final String disId, final String bankId, final int page) {
		class PerseJson extends AsyncTask<Void, Void, Void> {
			ArrayList<Plist> list; // the requested page, null when it failed: the shown page and its list stay

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				dialog.show();
			}

			@Override
			protected Void doInBackground(Void... params) {
				try {
					JSON json = new JSON();
					String URL = "http://listing.example/mobsvc/ListGP.php";
					// The service takes a row offset rather than a page number, at 20 rows per
					// page: page 2 sends page=40, while page 0 sends page=0.
					list = json.parseList(URL,"DivId=" + divId + "&DistId=" + disId + "&Bank=" + bankId + "&page="+page*20);
					
				} catch (Exception e) {
					// Any failure leaves list null, which onPostExecute treats as a connectivity
					// problem.
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void params) {
				Toast etoastInternet = Toast.makeText(getApplicationContext(), "Connectivity problem! Please check your internet connection.", Toast.LENGTH_LONG);
				dialog.dismiss();
				if (list == null) {
					etoastInternet.show();
				} else {
					AppData.plist = list;
					pageNo = page;
					thanalist.setAdapter(new MyAdapter(ATM_List.this, android.R.layout.simple_list_item_1, R.id.thananame, AppData.plist));
					
				    // Shown one-based: pageNo 0 with AppData.atmTotalPage 5 reads "Page: 1 of 5".
				    pageNos.setText("Page: "+(pageNo+1)+" of "+AppData.atmTotalPage);
					
					//pageno
					if(pageNo==0){
						btnprev.setVisibility(View.GONE);
					}
					else{
						btnprev.setVisibility(View.VISIBLE);
					}
					if(pageNo==AppData.atmTotalPage-1){
						btnNext.setVisibility(View.GONE);
					}
					else {
						btnNext.setVisibility(View.VISIBLE);
					}
					
					
					
				}
			}
		}

		PerseJson p = new PerseJson();
		p.execute();
	}

	
	/**
	 * These lifecycle hooks only call through to the superclass.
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
