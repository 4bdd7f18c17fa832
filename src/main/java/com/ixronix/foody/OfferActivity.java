/*
 * Shows the shared discount offers in AppData.foody_offer, opens a restaurant screen for the
 * tapped offer and gives a footer link to the full restaurant list. Both that link and the back
 * key start another activity and finish this one. An inner AsyncTask can instead fetch offers in
 * the background and swap in an image list adapter built from maps of each offer's fields.
 */
package com.ixronix.foody;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.ixronix.gpstar.AppData;
import com.ixronix.gpstar.CustomWindow1;
import com.ixronix.gpstar.GPSTracker;
import com.ixronix.gpstar.Location_first;
import com.ixronix.gpstar.R;

import java.util.ArrayList;
import java.util.HashMap;

public class OfferActivity extends CustomWindow1 {
	// Progress Dialog
	MyProgressDialog pDialog;

	// FoodyResturent List
	ArrayList<HashMap<String, String>> resturantListItems = new ArrayList<HashMap<String, String>>();
	/**
	 * Filled on a worker thread and read in onPostExecute; keeps its previous value, null at
	 * first, if the fetch throws.
	 */
	ArrayList<Foody_Offer> offerList;
	FoodyResturent foodyResturent;

	String searchKeywords;
	ListView lv;
	ImageView searchAny;

	GPSTracker gps;
	AdView adView = null;



	ImageView btnShowOnMap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foody_list);

		lv = (ListView) findViewById(R.id.list);
		// The footer sits after all items, so a row position indexes AppData.foody_offer directly
		// in the click handler.
		Offer_Adapter adp=new Offer_Adapter(this,AppData.foody_offer);
		lv.setAdapter(adp);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String resid=AppData.foody_offer.get(position).getId();

				Intent in= new Intent(getApplicationContext(),ResturentActivity.class);
				in.putExtra("Id", resid);

				startActivity(in);

			}
		});

		LayoutInflater inflater = getLayoutInflater();
		ViewGroup footer = (ViewGroup) inflater.inflate(R.layout.footer,
				lv, false);
		// Passing false makes the footer unselectable, so taps on it reach only its own button,
		// not onItemClick.
		lv.addFooterView(footer, null, false);



		final TextView btnLoadMore = (TextView) footer.findViewById(R.id.moreRest);
		btnLoadMore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {


				Intent in = new Intent(OfferActivity.this,
						ResturentListView.class);
				startActivity(in);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				// Requests garbage collection and finishes this screen so it does not stay beneath
				// the restaurant list.
				System.gc();
				finish();

			}
		});

		TextView txtTitleNearBy= (TextView) findViewById(R.id.txtTitleNearBy);
		txtTitleNearBy.setText("Available Discount Offers");

	}

	public void onPause() {
		super.onPause();

		// Each lifecycle hook skips the ad while adView is null.
		if (adView != null) {
			adView.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			startActivity((new Intent(this, Location_first.class)));
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			finish();

		}

		return false;
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	/**
	 * Background Async Task to load the discount offers
	 */
	class LoadPlaces extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog before loading the offers
			pDialog = new MyProgressDialog(OfferActivity.this);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting the offer list
		 */
		@Override
		protected String doInBackground(String... args) {

			// Fetches offers with an empty keyword; any exception is only printed, leaving
			// offerList as it was.
			foodyResturent = new FoodyResturent();
			try {
				// get any offer
				offerList = foodyResturent.getOffer("");


			} catch (Exception e) {
				e.printStackTrace();
			}


			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog and
		 * show the data in UI
		 */
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after loading the offers
			pDialog.dismiss();
			OfferActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A null or empty offerList goes to the else branch, so the adapter from
					// onCreate stays in place.
					if (offerList != null
							&& offerList.size() > 0) {
						if (offerList != null
								&& offerList != null) {

							for (Foody_Offer p : offerList) {

								HashMap<String, String> map = new HashMap<String, String>();

								map.put("Id", p.Id);
								Log.e("offered res ID: ",p.Id);
								map.put("RestName", p.RestName);
								map.put("DisFrom", p.DisFrom);
								map.put("cusine", p.cusine);
								// The discount gets a percent sign, so "20" is stored as "20%".
								map.put("DisAmount", p.DisAmount+"%");
								map.put("IMG", p.IMG);

								System.out
										.println(">>>>>>>>>>test>>>>>>>>>>>>>>>>>> "
												+ p.RestLoc);

								resturantListItems
										.add(map);
							}
							// Replaces the Offer_Adapter set in onCreate with one showing the
							// built maps.
							MyListAdapterImage adapter1 = new MyListAdapterImage(
									OfferActivity.this,
									resturantListItems);
							lv.setAdapter(adapter1);
						}
					} else {

						String latX = getIntent()
								.getStringExtra("Lat");
						String lngX = getIntent()
								.getStringExtra("Lng");
					}
				}
			});
		}
	}


}
