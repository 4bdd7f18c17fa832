/*
 * Lets the user pick a division from a fixed list of seven, then a district fetched from a web
 * service, and opens Police_List with the chosen ids. Tapping the division text fills and opens
 * the hidden div spinner. Tapping the district text fetches AppData.dist on a background thread
 * and fills the dis spinner on the UI thread. The spinner listeners copy each choice into the
 * selected fields and the texts; search hands the ids to Police_List through its static fields,
 * and refresh clears them.
 */
package com.ixronix.police;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.datastructure.District;
import com.ixronix.gpstar.AppData;
import com.ixronix.gpstar.CustomWindow1;
import com.ixronix.gpstar.Location_first;
import com.ixronix.gpstar.R;

import pelveto.xml.JSON;

public class Police_Home extends CustomWindow1 {
	
	TextView textdis,bigtext,textdiv;
	Spinner div,dis;
	RelativeLayout division,district;
	MyProgressDialog pd;
	String[] probAray;
	String[] probIdAray;
	String[] timeAray;
	String[] timeIdAray;
	String[] svcAray;
	String[] svcIdAray;
	String[] gpcAray;
	String[] gpcIdAray; 
	public static String[] Dis;
	public static String[] DisId;
	RelativeLayout mainrelative,subrelative;
	/**
	 * Division and DivisionId are parallel arrays: index i of one names the same division as index
	 * i of the other, so position 2 gives Rajshahi with id "3".
	 */
	final String[] Division = { "Dhaka","Chittagong","Rajshahi",
			"Khulna","Sylhet","Barisal","Rangpur"};
	
	final String[] DivisionId = { "1","2","3",
			"4","5","6","7"};
	/**
	 * Empty strings mean nothing is chosen; search and the district tap test for them.
	 */
	String selectedDiv = "", selectedDivId = "";
	String selectedDis="",selectedDisId="";
	/**
	 * divSel and disSel remember the last spinner positions, so a reopened spinner starts on the
	 * previous choice.
	 */
	int divSel = 0, disSel = 0,probSel=0,timeSel=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.police_home_1);
		pd = new MyProgressDialog(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		div = (Spinner) findViewById(R.id.divSpinner);

		div.setOnItemSelectedListener(new GPCSpinnerClass());

		dis = (Spinner) findViewById(R.id.distSpinner);
		dis.setOnItemSelectedListener(new ServiceSpinnerClass());

		textdiv=(TextView)findViewById(R.id.division);
		textdis=(TextView)findViewById(R.id.distict);
		final ArrayAdapter adapter = new ArrayAdapter(this,R.layout.spinner);
		final ArrayAdapter districtlist = new ArrayAdapter(this,R.layout.spinner); // its own: the division spinner's items stay
		
	textdiv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The spinner stays hidden because it serves only as the pop-up list; its choice
				// is shown in textdiv.
				div.setVisibility(View.INVISIBLE);
				// The adapter is cleared first so that repeated taps do not add the seven
				// divisions again.
				adapter.clear();
				adapter.notifyDataSetChanged();
				for (int i = 0; i < Division.length; i++) {
					adapter.add(Division[i]);
				}
				div.setAdapter(adapter);
				div.setPrompt("Select Division");
				div.performClick();
				div.setSelection(divSel);
			}
		});
		Toast.makeText(getApplicationContext()," Please select your division ",Toast.LENGTH_LONG);
		final Toast etoast2 = Toast.makeText(getApplicationContext()," Please select your district ",Toast.LENGTH_LONG);
		final Toast etoastInternet = Toast.makeText(getApplicationContext(),"Connectivity problem! Please check your internet connection.",Toast.LENGTH_LONG);
		
		textdis.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A district list can only be fetched once a division has been chosen.
				if(selectedDiv.equals("")){
					etoast2.show();
				}else{
					
				pd.show();
				Thread t = new Thread() {

					public void run() {
						
						
						try {
							String URL;
							
								JSON json = new JSON();
								URL = "http://service.example/mobsvc/District.php";
								// parseDis gets the service URL and the parameter string
								// DivId=<selected id>, for example DivId=1 for Dhaka; its result
								// replaces AppData.dist.
								AppData.dist = json.parseDis(
										URL,"DivId="+selectedDivId);

							

						} catch (Exception e) {
							// the outcome is reported in the finally block
						} finally {
							// A null list, whether it comes from an exception or from parseDis
							// itself, is reported as a connectivity problem.
							if (AppData.dist == null) {
								 pd.dismiss();
								etoastInternet.show();
								} 
							else {
								synchronized (this) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											pd.dismiss();
											// The division spinner is removed and the district
											// spinner hidden; like the division spinner, it only
											// pops up its list.
											div.setVisibility(View.GONE);
											dis.setVisibility(View.INVISIBLE);
											districtlist.clear();
											districtlist.notifyDataSetChanged();
											// Items are added in AppData.dist order, which
											// ServiceSpinnerClass relies on to map a position back
											// to a District.
											for (int i = 0; i < AppData.dist.size(); i++) {
												District dd = AppData.dist.get(i);
												districtlist.add(dd.getTitle());
											}

											dis.setAdapter(districtlist);
											dis.setPrompt("Service District");
											dis.performClick();
											dis.setSelection(disSel);

										}
									});
								}

							}

						}
					}

				};
				t.start();}
			}
		});
		
		TextView search =(TextView)findViewById(R.id.submitBtn);
		TextView refresh=(TextView)findViewById(R.id.CancelBtn);
		
		
		search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(selectedDivId.equals("")){
					Toast.makeText(Police_Home.this, "PLease Select Your Division", Toast.LENGTH_LONG).show();
				}else{
					// Police_List reads these static fields, so they must be set before
					// startActivity; pageNo is reset to 0, and disID may be empty when no district
					// was picked.
					Police_List.pageNo=0;
				    Police_List.divID=selectedDivId;
				  	Police_List.disID=selectedDisId;
					Intent b = new Intent(Police_Home.this,Police_List.class);
					startActivity(b);
				}
				
			}
		});
		refresh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears both choices and restores the grey hints; the spinners keep their items
				// until the next tap rebuilds them.
				textdiv.setText("");
				textdis.setText("");
				textdiv.setHint("DIVISION");
				textdis.setHint("DISTRICT");
				selectedDis="";
				selectedDisId="";
				selectedDiv="";
				selectedDivId="";
				divSel=0;
				textdiv.setHintTextColor(Color.parseColor("#a5a7a9"));
				textdis.setHintTextColor(Color.parseColor("#a5a7a9"));
				}
		});
	}
	/**
	 * Back opens Location_first with a fade and closes this screen; false is returned for every
	 * key, back included.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if(keyCode == KeyEvent.KEYCODE_BACK)
		{

			startActivity(new Intent(this,Location_first.class));
			overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
			System.gc();
			finish();
		}
		return false;
	}
	class GPCSpinnerClass implements OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View v, int position,long id) {
			System.out.println(">>>>>>  " + position);
			// Choosing a division drops any district, since districts belong to one division, and
			// resets disSel so the next district list opens at its first item.
			selectedDiv = Division[position];
			selectedDivId = DivisionId[position];
			System.out.println(selectedDivId + ">>>>>>  " + selectedDiv);
			textdiv.setText(Division[position]);
			textdiv.setTextColor(Color.BLACK);
			textdis.setText("");
			selectedDis="";
			selectedDisId="";
			textdis.setHint("SELECT DISTRICT");
			divSel = position;
			disSel = 0;

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			// With nothing selected, the text falls back to the stored division.
			textdiv.setText(selectedDiv);

		}
	}

	class ServiceSpinnerClass implements OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View v, int position,long id) {
			System.out.println(">>>>>>  " + position);
			// position indexes AppData.dist directly, so the list must still be the one the
			// spinner was filled from.
			District dd = AppData.dist.get(position);
			selectedDis=dd.getTitle();
			selectedDisId=dd.getId();
			textdis.setText(selectedDis);
			textdis.setTextColor(Color.BLACK);
			disSel = position;
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
	}

	/**
	 * These lifecycle overrides only call through to the superclass.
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
