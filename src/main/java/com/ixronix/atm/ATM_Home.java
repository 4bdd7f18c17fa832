/*
 * Lets the user pick a bank, then one of that bank's divisions, then optionally a district, and
 * opens the ATM list filtered by those picks. Each of the three text fields, when tapped, fetches
 * its list on a background thread into a shared static list in AppData, then fills a spinner on
 * the UI thread and opens it. Each spinner's selection listener reads that same AppData list by
 * position, so spinner rows and list entries must stay in the same order. The chosen titles and
 * ids are kept in plain string fields, where an empty string means nothing chosen. Later steps
 * check these fields before fetching, and choosing a new parent clears the picks below it.
 */
package com.ixronix.atm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.datastructure.Bank;
import com.ixronix.datastructure.District;
import com.ixronix.datastructure.Division;
import com.ixronix.gpstar.AppData;
import com.ixronix.gpstar.CustomToast;
import com.ixronix.gpstar.CustomWindow1;
import com.ixronix.gpstar.Location_first;
import com.ixronix.gpstar.R;

import java.util.ArrayList;

import pelveto.xml.JSON;

	public class ATM_Home extends CustomWindow1 {

		RelativeLayout mainrelative,subrelative,division, district,thanas, thanas2;
		
		public static  String[] Dis,DisId,bank,bankId;
		
		
		TextView div_txt, dis_txt, bank_txt;
		
		/**
		 * Progress dialog shown before each fetch and dismissed on every branch of its result,
		 * whether the data came back, was null or was empty.
		 */
		MyProgressDialog pd;
		Context c;
		ArrayList<String> al = new ArrayList<String>(); 
		ArrayList<String> al2 = new ArrayList<String>(); 
		ArrayList<String> al3 = new ArrayList<String>(); 
		
		Spinner dis,div,bankname;
		
		public void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);
			setContentView(R.layout.atm_home_1);
			pd  = new MyProgressDialog(this);
	        c = this;

			// Relaxes the thread policy with permitAll so StrictMode flags none of the disk or
			// network work done on this thread.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new 
						StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			
			//closing of key board
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			
			
			 bankname = (Spinner) findViewById(R.id.bankSpinner);
			 bankname.setOnItemSelectedListener(new BankSpinerClass());
		    
			 div = (Spinner) findViewById(R.id.divSpinner);
		     div.setOnItemSelectedListener(new DivSpinnerClass());
		     
		     
		     dis = (Spinner) findViewById(R.id.distSpinner);
		     dis.setOnItemSelectedListener(new DisSpinnerClass());
		     
		    bank_txt = (TextView) findViewById(R.id.bank);
			div_txt = (TextView) findViewById(R.id.division);
			dis_txt  = (TextView) findViewById(R.id.distict);
			
			 // Division rows, refilled by the division field's click handler and shown by the
			 // division spinner.
			 final ArrayAdapter divisionlist = new ArrayAdapter(this,R.layout.spinner);

			 final Toast etoast1,etoast2;
			 etoast1 = Toast.makeText(getApplicationContext()," Please select your division ", Toast.LENGTH_LONG);
			 etoast2 = Toast.makeText(getApplicationContext()," Please select your Bank ", Toast.LENGTH_LONG);
			 Toast.makeText(getApplicationContext()," Please select your district ", Toast.LENGTH_LONG);
			 
			final Toast etoastInternet,etoastNoData;
			etoastInternet= Toast.makeText(getApplicationContext(),"Connectivity problem! Please check your internet connection.", Toast.LENGTH_LONG);
			etoastNoData= Toast.makeText(getApplicationContext(),"No Data Found! Please Select different Division", Toast.LENGTH_LONG );
			 
			// each list has its own adapter: a shared one would change the other spinners' items under their selections
			final ArrayAdapter banklist = new ArrayAdapter(this,R.layout.spinner);
			final ArrayAdapter districtlist = new ArrayAdapter(this,R.layout.spinner);
			
			
			
			
			// Tapping the bank field loads the bank list; it needs no earlier pick, so it is the
			// first step of the chain.
			bank_txt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

                    pd.show();
                    new Thread(){
                        public void run(){

                            try{
                                JSON json = new JSON();
                                String URL = "http://atm.provider.example/mobsvc/Bank.php";
                                // The result goes into AppData.bank, which BankSpinerClass later
                                // reads by spinner position; if the call throws, the field keeps
                                // whatever it held before.
                                AppData.bank = json.bankSearch(URL,"");
                            }catch(Exception e){
                                // a failed request is reported by the checks below
                            }finally{
                                if(AppData.bank ==null){
                                    pd.dismiss();
                                    etoastInternet.show();
                                }else{
                                    // The lock is taken on the Thread object itself; the spinner
                                    // is only touched inside the Runnable handed to runOnUiThread.
                                    synchronized (this) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                // UI code goes here

                                                pd.dismiss();
                                                // Hides the district spinner and makes the bank
                                                // spinner INVISIBLE rather than GONE, so it keeps
                                                // its place in the layout and can still open its
                                                // dropdown.
                                                dis.setVisibility(View.GONE);
                                                bankname.setVisibility(View.INVISIBLE);

                                                // Rows are added in AppData.bank order, so row i is
                                                // bank i; for example, picking row 2 makes
                                                // BankSpinerClass read AppData.bank.get(2).
                                                banklist.clear();
                                                banklist.notifyDataSetChanged();
                                                for (int i = 0; i < AppData.bank.size(); i++) {
                                                    Bank bank = AppData.bank.get(i);
                                                    banklist.add(bank.getTitle());
                                                }
                                                // The adapter is attached before performClick opens
                                                // the dropdown, so the dropdown shows the new rows.
                                                bankname.setAdapter(banklist);
                                                bankname.setPrompt("Select Bank");
                                                bankname.performClick();
                                                // Restores the last chosen bank position; bankSel is
                                                // also what BankSpinerClass compares against to
                                                // decide whether to clear the division and district
                                                // picks.
                                                bankname.setSelection(bankSel);

                                            }
                                        });
                                    }
                                }
                            }

                        }
                    }.start();
				}});	
			
			
			
			
			div_txt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {


                    // A division list depends on the bank, so it is fetched only once a bank title
                    // is set; otherwise the bank prompt toast is shown.
                    if(!selectedbank.equals("")){

                        pd.show();

                        new Thread(){
                            public void run(){

                                try{

                                    JSON json = new JSON();
                                    String URL = "http://atm.provider.example/mobsvc/Division.php";
                                    // The bank id is sent as a form-style parameter, for example
                                    // "BankId=" plus the id, and the result goes into AppData.div
                                    // for DivSpinnerClass.
                                    AppData.div = json.parseDiv(URL,"BankId="+selectedbankId);
                                }catch(Exception e){
                                    // a failed request is reported by the checks below
                                }finally{
                                    if(AppData.div ==null){
                                        pd.dismiss();
                                        etoastInternet.show();
                                    }else{
                                        synchronized (this) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    // UI code goes here

                                                    pd.dismiss();

                                                    // The bank spinner is made GONE so that only the
                                                    // division spinner is laid out while its dropdown is
                                                    // open.
                                                    bankname.setVisibility(View.GONE);
                                                    div.setVisibility(View.INVISIBLE);

                                                    divisionlist.clear();
                                                    divisionlist.notifyDataSetChanged();
                                                    for (int i = 0; i < AppData.div.size(); i++) {
                                                        Division div = AppData.div.get(i);
                                                        divisionlist.add(div.getTitle());
                                                    }
                                                    div.setAdapter(divisionlist);
                                                    div.setPrompt("Select Division");
                                                    div.performClick();
                                                    // Restores the previous division position;
                                                    // DivSpinnerClass clears the district pick on every
                                                    // selection, including this one.
                                                    div.setSelection(divSel);

                                                }
                                            });
                                        }
                                    }
                                }

                            }
                        }.start();
                    }
                    else
                        etoast2.show();
					


				}
				

			});
			
			
			dis_txt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
					// Districts need a division; without one the division prompt toast is shown
					// and nothing is fetched.
					if(!selectedDiv.equals("")){


                        pd.show();

                        new Thread(){
                            public void run(){

                                try{
                                    JSON json = new JSON();
                                    String URL = "http://atm.provider.example/mobsvc/District.php";
                                    // Setting an empty list first means a throwing parse leaves
                                    // size 0 rather than null, so that failure shows the no-data
                                    // toast instead of the connectivity toast.
                                    AppData.dist = new ArrayList<District>();
                                    // Both ids go into the query, for example "DivId=" plus the
                                    // division id, then "&BankId=" plus the bank id, so districts
                                    // are limited to the chosen bank's division.
                                    AppData.dist = json.parseDis(URL,"DivId="+selectedDivId+"&BankId="+selectedbankId);
                                }catch(Exception e){
                                    // a failed request is reported by the checks below
                                }finally{
                                    if(AppData.dist ==null){
                                        pd.dismiss();
                                        etoastInternet.show();
                                    }else{
                                        // An empty result does not open the spinner, because there
                                        // would be no rows to pick from.
                                        if(AppData.dist.size()==0){
                                            pd.dismiss();
                                            etoastNoData.show();
                                        }else{
                                            synchronized (this) {
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        // UI code goes here

                                                        pd.dismiss();
                                                        // Both the division and bank spinners are made GONE
                                                        // so that only the district spinner remains laid
                                                        // out.
                                                        div.setVisibility(View.GONE);
                                                        bankname.setVisibility(View.GONE);
                                                        dis.setVisibility(View.INVISIBLE);

                                                        districtlist.clear();
                                                        districtlist.notifyDataSetChanged();
                                                        for (int i = 0; i < AppData.dist.size(); i++) {
                                                            District dd = AppData.dist.get(i);
                                                            districtlist.add(dd.getTitle());
                                                        }
                                                        dis.setAdapter(districtlist);
                                                        dis.setPrompt("Select District");
                                                        dis.performClick();
                                                        // disSel is reset to 0 whenever a division is
                                                        // chosen, so after a new division this selects the
                                                        // first district.
                                                        dis.setSelection(disSel);

                                                    }
                                                });
                                            }
                                        }
                                    }
                                }


                            }
                        }.start();

					}
					
					
					else
						etoast1.show();
				

				}
			});



			TextView sebmit,refresh;
			
			sebmit=(TextView)findViewById(R.id.submitBtn);
			refresh=(TextView)findViewById(R.id.CancelBtn);
			
			
			
			sebmit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
					// The district is optional: only the bank and division ids are required, and
					// selectedDisId may be passed on as an empty string.
					if(selectedDivId.equals("") && selectedbankId.equals(""))
					{

						Toast.makeText(ATM_Home.this, "PLease Select Your Bank and Division", Toast.LENGTH_LONG).show();


					}
					else if(selectedDivId.equals("")){

						Toast.makeText(ATM_Home.this, "PLease Select Your Division", Toast.LENGTH_LONG).show();


					}
					else if(selectedbankId.equals("")){

						Toast.makeText(ATM_Home.this, "PLease Select Your Bank", Toast.LENGTH_LONG).show();


					}
					else
					{

						Log.e("DivID",String.valueOf(selectedDivId));
						Log.e("DistId",String.valueOf(selectedDisId));
						Log.e("BankID",String.valueOf(selectedbankId));

						// ATM_List takes its filter through static fields, so these are set before
						// the activity starts, and paging restarts at 0 for each new search.
						ATM_List.pageNo = 0;
						ATM_List.divID = selectedDivId;
						ATM_List.disID = selectedDisId;
						ATM_List.bankID = selectedbankId;
						Intent intent=new Intent(ATM_Home.this,com.ixronix.atm.ATM_List.class);
						startActivity(intent);
		
					}
				}
			});
			
			
			
			
			// Clears every pick and restores the hints, so the user must start again from the bank
			// field.
			refresh.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					bank_txt.setText("");
					div_txt.setText("");
					dis_txt.setText("");
					
					bank_txt.setHint("SELECT BANK");
					div_txt.setHint("DIVISION");
					dis_txt.setHint("DISTRICT");
					
					selectedbank = "";
					selectedbankId="";
					selectedDis="";
					selectedDisId="";
					selectedDiv="";
					selectedDivId="";
					// Only divSel is reset here; bankSel and disSel keep their values, so the next
					// bank or district list opens at those positions.
					divSel=0;
					bank_txt.setHintTextColor(Color.parseColor("#a5a7a9"));
					div_txt.setHintTextColor(Color.parseColor("#a5a7a9"));
					dis_txt.setHintTextColor(Color.parseColor("#a5a7a9"));
					
					
				}
			});
		}

	
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back leaves for Location_first with a fade and finishes this screen rather than
			// returning to the previous activity in the stack.
			if(keyCode==KeyEvent.KEYCODE_BACK){
				Intent intent=new Intent(ATM_Home.this,Location_first.class);
				startActivity(intent);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				System.gc();
				finish();
			}
			// Returns false for every key, the back key included, so the event is never reported
			// as consumed.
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

		@Override
		public void showToast(final String message) {
			runOnUiThread(new Runnable(){
	            @Override
	        public void run() {   
	        	Toast toast = new CustomToast().initiateToast(ATM_Home.this, message, CustomToast.ToastType.warn);
				toast.show();
	           }
	        });
		}
		
		
		
		
		
		private String sCategory="";
		
		/**
		 * An empty string means no division chosen; the click handlers and the submit button test
		 * for this with equals("").
		 */
		String selectedDiv = "";
		String selectedDivId = "";
		

		String selectedDis = "";
		String selectedDisId = "";

		/**
		 * Set only by BankSpinerClass and cleared by the reset button; the division fetch sends
		 * selectedbankId.
		 */
		String selectedbank = "";
		String selectedbankId = "";

		
		String[] newarray,newidarray;
		String[] gpcAray,gpcIdAray;
		String[] timeAray,timeIdAray;
		String[] probAray,probIdAray;
		String[] svcAray,svcIdAray;


		/**
		 * These are spinner positions in the current lists, used to restore the previous pick when
		 * a list is reopened.
		 */
		int divSel=0;
		int disSel=0;
		int timeSel=0;
		int bankSel=0;
		

		/**
		 * Maps a bank spinner row back to its Bank object and records its title and id.
		 */
		class BankSpinerClass implements  AdapterView.OnItemSelectedListener{

			@Override
			public void onItemSelected(AdapterView<?> parent, View v,
									   int position, long id) {

				// Valid only while the adapter rows match AppData.bank one to one, as set up by
				// the bank field's click handler.
				Bank dd =AppData.bank.get(position);
				selectedbank = dd.getTitle();
				selectedbankId = dd.getId(); 
				
				bank_txt.setText(selectedbank);
				bank_txt.setTextColor(Color.parseColor("#000000"));
				// Example: with bankSel at 0, picking row 2 clears the division and district text,
				// ids and positions, then sets bankSel to 2; picking row 0 again keeps them.
				if (position != bankSel) { // another bank: its own divisions and districts are picked anew
					div_txt.setText("");
					dis_txt.setText("");
					// A chained assignment, so all four fields end up as the same empty string.
					selectedDiv = selectedDivId = selectedDis = selectedDisId = "";
					divSel = 0;
					disSel = 0;
				}

				bankSel = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		}

		
		/**
		 * Records the chosen division and drops any district, because districts are fetched per
		 * division.
		 */
		class DivSpinnerClass implements AdapterView.OnItemSelectedListener{

			@Override
			public void onItemSelected(AdapterView<?> parent, View v,
					int position, long id) {

				System.out.println(">>>>>>  "+position);

				// Relies on the division spinner rows being in AppData.div order, as filled by the
				// division field's click handler.
				Division dd =AppData.div.get(position);
				selectedDiv = dd.getTitle();
				selectedDivId = dd.getId();
				System.out.println(selectedDivId+">>>>>>  "+selectedDiv);
				div_txt.setText(selectedDiv);
				div_txt.setTextColor(Color.parseColor("#000000"));
				// Runs on every selection, even when the same division is chosen again, so the
				// district must always be picked anew.
				dis_txt.setText("");
				selectedDis = "";
				selectedDisId = "";
				
				divSel = position;
				
				dis_txt.setHint("District");
				disSel=0;


			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				// With no row selected, the field shows the last recorded division title.
				div_txt.setText(selectedDiv);

			}
		}
		
		/**
		 * Records the chosen district; selectedDisId is passed to ATM_List as disID on submit.
		 */
		class DisSpinnerClass implements AdapterView.OnItemSelectedListener{

			@Override
			public void onItemSelected(AdapterView<?> parent, View v,
					int position, long id) {
				

				System.out.println(">>>>>>  "+position);

				// Rows match AppData.dist order, as filled by the district field's click handler.
				District dd =AppData.dist.get(position);
				selectedDis = dd.getTitle();
				selectedDisId = dd.getId(); 
				
				dis_txt.setText(selectedDis);
				dis_txt.setTextColor(Color.parseColor("#000000"));

				disSel = position;


			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		}
		
	}
