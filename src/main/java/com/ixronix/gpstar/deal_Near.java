/*
 * Shows the nearby outlets held in AppData.nearYou as a list and, when a row is tapped, opens the
 * Map screen for that outlet. A tap shows the inherited dialog and starts a worker thread that
 * checks Google Play services and calls setUpMapIfNeeded on a new Map. If the check succeeds, the
 * outlet's dates, name, image link and destination coordinates are copied into Map's static fields
 * before Map is started; otherwise the Play services error dialog for the result code is shown.
 */
package com.ixronix.gpstar;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.ixronix.datastructure.near;

import java.util.ArrayList;

public class deal_Near extends CustomWindow1   {

	public ScrollView sv;
	public RelativeLayout main_holder;

	int resultCode;
	public RelativeLayout root;

	ArrayList<String> al = new ArrayList<String>();
	ArrayList<String> al2 = new ArrayList<String>();
	ArrayList<String> al3 = new ArrayList<String>();
    LinearLayout[] news;

	private String sCategory = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.deal_dynamic);

		ListView list = (ListView)findViewById(R.id.listView1);

		// The adapter reads AppData.nearYou, which deals_first fills and checks as non-empty
		// before starting this screen.
		deals_Near_Adapter adapter = new deals_Near_Adapter(deal_Near.this,AppData.nearYou);

		list.setAdapter(adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int pos, long id) {

				dialog.show();

				Thread t = new Thread(){

					@Override
					public void run(){

						try{

							// resultCode is a field so the finally block can read it; if this call
							// throws, the field keeps whatever value it held before.
							resultCode =
									GooglePlayServicesUtil.isGooglePlayServicesAvailable(deal_Near.this.getApplicationContext());
							Map x = new Map();
							x.setUpMapIfNeeded();

						}
						catch(Exception e){
							// the result is handled in finally
						}
						finally{

							// Runs whether or not the try block threw, and both branches dismiss
							// the dialog.
							if(resultCode==ConnectionResult.SUCCESS)  {

								dialog.dismiss();

								near outlet = AppData.nearYou.get(pos);


							      // The row position indexes AppData.nearYou directly, matching
							      // the adapter's order; the static fields are set before
							      // startActivity so they are already in place when Map starts.
							      Map.dates = String.valueOf(outlet.getFrom())+" - "+outlet.getTo();
							      Map.detail = outlet.getName();
							      Map.imgs = outlet.getImageLink();
							      Map.desLat = outlet.getDesLat();
							      Map.desLon = outlet.getDesLon();


								startActivity(new Intent(deal_Near.this,Map.class));
								overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


							}
							else{

								dialog.dismiss();

								GooglePlayServicesUtil.getErrorDialog(resultCode, deal_Near.this, 1).show();

							}

						}

					}
				};

				t.start();

			}

		});
		}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		   // Back opens deals_first and finishes this screen; false is returned for every key,
		   // back included.
		   if (keyCode == KeyEvent.KEYCODE_BACK) {

			   startActivity(new Intent(deal_Near.this,deals_first.class));
			 	overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			 	System.gc();


			 finish();

		 	}

		return false;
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




}
