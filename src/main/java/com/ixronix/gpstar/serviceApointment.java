/*
 * Runs a service-appointment form where the user picks a date, a GPC, a service type, a problem
 * area and a time slot, then hands the choices to service_confirm. Each choice field is a
 * TextView; tapping it refills one shared ArrayAdapter from a list in AppData, attaches it to a
 * hidden Spinner and pops that spinner open. The Spinner's selection listener copies the chosen
 * title and id into the selected* fields and writes the title back into the TextView. Problem
 * areas are filtered by the chosen service id and time slots by the chosen GPC id, so changing a
 * parent choice clears its dependent choice. Submit checks every field is filled, rejects a start
 * time already passed when the date is today, and otherwise copies all values into static fields
 * of service_confirm before starting it.
 */
package com.ixronix.gpstar;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.datastructure.SVC;
import com.ixronix.datastructure.TimeTable;
import com.ixronix.datastructure.gpc;
import com.ixronix.datastructure.probArea;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class serviceApointment extends CustomWindow1 {
	
	Context c;
	/**
	 * The spinners are never shown as normal widgets; each is made INVISIBLE only long enough for
	 * performClick to open its popup list, and is otherwise GONE.
	 */
	Spinner gg,sv,tt,pa;
	/**
	 * Each title array runs in parallel with the id array below it: index i of both comes from the
	 * same list entry, in the same order the titles were added to the adapter, so a spinner
	 * position maps straight to an id.
	 */
	String[] gpcAray; 
	String[] gpcIdAray; 
	String[] svcAray; 
	String[] svcIdAray; 
	String[] probAray; 
	String[] probIdAray;
	String[] timeAray; 
	String[] timeIdAray; 
	
	ArrayList<String> al = new ArrayList<String>();
	ArrayList<String> al2 = new ArrayList<String>();
	ArrayList<String> al3 = new ArrayList<String>();
	
	private String sCategory = ""; 
	/**
	 * These TextViews act as the visible form fields; the spinner listeners write the chosen title
	 * into them and turn the text black.
	 */
	TextView gpc,serviceType,problemArea,timeTabble,sebmit;
	
	/**
	 * An empty string means nothing is chosen yet; the problem-area and time openers and the
	 * submit button test the id fields against "" for this reason.
	 */
	String selectedgpc="";
	String selectedgpcId="";
	
	String selectedsvc="";
	String selectedsvcId="";
	
	String selectedprob="";
	String selectedprobId="";
	
	String selectedtime="";
	String selectedtimeId="";
	
	
	/**
	 * The index of the last choice in each list, used to reopen a spinner at that entry; the GPC
	 * and service listeners reset the dependent index to 0 when the parent choice changes.
	 */
	int gpcSel=0;
	int serSel=0;
	int probSel=0;
	int timeSel=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_form);
		c = this;
		gpc = (TextView)findViewById(R.id.gpc);
		serviceType = (TextView)findViewById(R.id.serviceType);
		problemArea = (TextView)findViewById(R.id.problemArea);
		timeTabble = (TextView)findViewById(R.id.time);
		sebmit = (TextView)findViewById(R.id.submitBtn);
		
		
		// Declared final so the anonymous click and date listeners below can capture them.
		final TextView day= (TextView) findViewById(R.id.date);
		final TextView month= (TextView) findViewById(R.id.month);
		final TextView years= (TextView) findViewById(R.id.year);
		
		
		// All three date fields open the same picker, start it at today, and on confirm write day,
		// month and year together, so tapping any one sets the whole date.
		day.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				int y = c.get(Calendar.YEAR);
				int m = c.get(Calendar.MONTH);
				int d = c.get(Calendar.DAY_OF_MONTH);
				String[] ss={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
				DatePickerDialog dp = new DatePickerDialog(
						serviceApointment.this, new DatePickerDialog.OnDateSetListener() {
							
							@Override
							public void onDateSet(DatePicker view, int year, int monthOfYear,
									int dayOfMonth) {
								day.setText(String.valueOf(dayOfMonth));
								// The picker's month is 0-based, so it is stored 1-based; choosing
								// March gives monthOfYear 2 and the text "3". The submit check
								// compares against this 1-based value.
								month.setText(String.valueOf(monthOfYear+1));
								years.setText(String.valueOf(year));
								
							}
						}, y, m, d);
				// The floor is in milliseconds, so it sits 3.6 seconds before now, and days before
				// today cannot be picked.
				dp.getDatePicker().setMinDate(new Date().getTime() - 3600L);
				dp.setTitle("Calender");
				dp.setMessage("Select Date of Appointment.");
				dp.show();
			}
		});
		
		// Same picker and callback as the day field.
		month.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				int y = c.get(Calendar.YEAR);
				int m = c.get(Calendar.MONTH);
				int d = c.get(Calendar.DAY_OF_MONTH);
				long lDateTime = new Date().getTime();
				System.out.println("KLKLKLKKK   "+ lDateTime);
				String[] ss={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
				DatePickerDialog dp = new DatePickerDialog(
						serviceApointment.this, new DatePickerDialog.OnDateSetListener() {
							
							@Override
							public void onDateSet(DatePicker view, int year, int monthOfYear,
									int dayOfMonth) {
								day.setText(String.valueOf(dayOfMonth));
								month.setText(String.valueOf(monthOfYear+1));
								years.setText(String.valueOf(year));
								
							}
						}, y, m, d);
				dp.getDatePicker().setMinDate(new Date().getTime() - 3600L);
				dp.setTitle("Calender");
				dp.setMessage("Select Date of Appointment.");
				dp.show();
			}
		});
		
		// Same picker and callback as the day field.
		years.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				int y = c.get(Calendar.YEAR);
				int m = c.get(Calendar.MONTH);
				int d = c.get(Calendar.DAY_OF_MONTH);
				String[] ss={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
				DatePickerDialog dp = new DatePickerDialog(
						serviceApointment.this, new DatePickerDialog.OnDateSetListener() {
							
							@Override
							public void onDateSet(DatePicker view, int year, int monthOfYear,
									int dayOfMonth) {
								day.setText(String.valueOf(dayOfMonth));
								month.setText(String.valueOf(monthOfYear+1));
								years.setText(String.valueOf(year));
								
							}
						}, y, m, d);
				dp.getDatePicker().setMinDate(new Date().getTime() - 3600L);
				dp.setTitle("Calender");
				dp.setMessage("Select Date of Appointment.");
				dp.show();
			}
		});
		
			
		// GPC selections go to testSpinnerClass, which also clears the chosen time when the GPC
		// changes.
		gg=(Spinner) findViewById(R.id.gpcSpinner);
		gg.setOnItemSelectedListener(new testSpinnerClass());
		
		sv=(Spinner) findViewById(R.id.svcSpinner);
		sv.setOnItemSelectedListener(new ServiceSpinnerClass());
		
		pa=(Spinner) findViewById(R.id.probSpinner);
		pa.setOnItemSelectedListener(new ProblemSpinnerClass());
		
		tt=(Spinner) findViewById(R.id.timeSpinner);
		tt.setOnItemSelectedListener(new TimeSpinnerClass());
		
		// A single adapter serves all four spinners; each opener clears it and refills it with its
		// own list before attaching it, so only the spinner just opened shows matching contents.
		final ArrayAdapter aa = new ArrayAdapter(this,R.layout.spinner);
		gpc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The target spinner is INVISIBLE rather than GONE so it still has a place in the
				// layout for its popup, while the other three are removed.
				gg.setVisibility(View.INVISIBLE);
				sv.setVisibility(View.GONE);
				pa.setVisibility(View.GONE);
				tt.setVisibility(View.GONE);
				aa.clear();
				aa.notifyDataSetChanged();
				
				// The parallel arrays are rebuilt on every open, sized to the current AppData
				// list, so they always match the adapter's positions.
				gpcAray = new String[AppData.gpcList.size()];
				gpcIdAray = new String[AppData.gpcList.size()];
				
				for (int i = 0; i < AppData.gpcList.size(); i++) {
					gpc nn = AppData.gpcList.get(i);
					gpcAray[i] = nn.getTitle();
					gpcIdAray[i] = nn.getId();
					
					aa.add(nn.getTitle());
					
				}
				gg.setAdapter(aa);
				gg.setPrompt("Select GPC");
				// performClick opens the popup; setSelection then restores the previously chosen
				// entry, which makes the listener fire again for that position.
				gg.performClick();
				gg.setSelection(gpcSel);
			}
		});
		
		serviceType.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gg.setVisibility(View.GONE);
				sv.setVisibility(View.INVISIBLE);
				pa.setVisibility(View.GONE);
				tt.setVisibility(View.GONE);
				aa.clear();
				aa.notifyDataSetChanged();
				
				svcAray = new String[AppData.svcList.size()];
				svcIdAray = new String[AppData.svcList.size()];
				
				for (int i = 0; i < AppData.svcList.size(); i++) {
					SVC nn = AppData.svcList.get(i);
					svcAray[i] = nn.getTitle();
					svcIdAray[i] = nn.getId();
					aa.add(nn.getTitle());
					
				}
				sv.setAdapter(aa);
				sv.setPrompt("Service Type");
				sv.performClick();
				sv.setSelection(serSel);
			
			}
		});
		
		problemArea.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No problem areas are offered until a service is chosen, since they are filtered
				// by service id.
				if(!selectedsvcId.equals("")){
					gg.setVisibility(View.GONE);
					sv.setVisibility(View.GONE);
					pa.setVisibility(View.INVISIBLE);
					tt.setVisibility(View.GONE);
					aa.clear();
					aa.notifyDataSetChanged();
					
					// Two passes: the first counts matching entries to size the arrays, the second
					// fills them. With five problem areas of which two match the service, both
					// arrays get length 2 and r runs 0 to 1.
					int count=0;
					for (int i = 0; i < AppData.probAreaList.size(); i++) {
						probArea nn = AppData.probAreaList.get(i);
						if(nn.getSvc().equals(selectedsvcId)){
							count++;
						}
						System.out.println(">>>>>>  "+ count);
					}
					// With no match nothing opens, though the adapter has already been cleared.
					if(count>0){
						probAray = new String[count];
						probIdAray = new String[count];
						int r=0;
						
						for (int i = 0; i < AppData.probAreaList.size(); i++) {
							probArea nn = AppData.probAreaList.get(i);
							if(nn.getSvc().equals(selectedsvcId)){
								probAray[r] = nn.getTitle();
								probIdAray[r] = nn.getId();
								aa.add(nn.getTitle());
								r++;
							}
							
						}
						pa.setAdapter(aa);
						pa.setPrompt("Problem Area");
						pa.performClick();
						pa.setSelection(probSel);
					}
					
				}
			}
		});
		
		timeTabble.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Time slots belong to a GPC, so the list opens only after a GPC is chosen,
				// counted and filled the same two-pass way as problem areas.
				if(!selectedgpcId.equals("")){
					gg.setVisibility(View.GONE);
					sv.setVisibility(View.GONE);
					pa.setVisibility(View.GONE);
					tt.setVisibility(View.INVISIBLE);
					aa.clear();
					aa.notifyDataSetChanged();
					
					int count=0;
					for (int i = 0; i < AppData.timeList.size(); i++) {
						TimeTable nn = AppData.timeList.get(i);
						if(nn.getGPC().equals(selectedgpcId)){
							count++;
						}
						System.out.println(">>>>>>  "+ count);
						
					}
					if(count>0){
						timeAray = new String[count];
						timeIdAray = new String[count];
						int r=0;
						
						for (int i = 0; i < AppData.timeList.size(); i++) {
							TimeTable nn = AppData.timeList.get(i);
							if(nn.getGPC().equals(selectedgpcId)){
								timeAray[r] = nn.getTime();
								timeIdAray[r] = nn.getId();
								aa.add(nn.getTime());
								r++;
							}
							
						}
						tt.setAdapter(aa);
						tt.setPrompt("Select Time");
						tt.performClick();
						tt.setSelection(timeSel);
						
					}
					
				}
				
			}
		});
		
		sebmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Submission needs a picked date and all four ids; any field still reading "dd",
				// "mm" or "yyyy", or any empty id, makes the tap do nothing, with no message.
				if(!day.getText().toString().equals("dd") && !month.getText().toString().equals("mm") && !years.getText().toString().equals("yyyy")){
				if(!selectedgpcId.equals("")){
					if(!selectedsvcId.equals("")){
						if(!selectedprobId.equals("") ){
							if(!selectedtimeId.equals("")  ){
								
								Calendar c = Calendar.getInstance();
								int y = c.get(Calendar.YEAR);
								// Calendar months are 0-based, so +1 lines this up with the
								// 1-based text written by onDateSet.
								int m = c.get(Calendar.MONTH)+1;
								int d = c.get(Calendar.DAY_OF_MONTH);
								
								// Only an appointment for today needs its start time checked
								// against the clock; later dates go to the else branch unchecked.
								if(y==Integer.valueOf(years.getText().toString())  && m==Integer.valueOf(month.getText().toString())  && d==Integer.valueOf(day.getText().toString())){
								
									// The 12-hour pattern with an AM/PM marker must match how the
									// slot strings are written for parsing to succeed.
									SimpleDateFormat df2 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH); // the slots' AM and PM, whatever the phone's language
									  String formattedDate2 = df2.format(c.getTime());
									  System.out.println(">>>>>>>>>>  "+formattedDate2);
									  System.out.println(">>>>>>>>>>  "+selectedtime);
									  // A slot such as "10:30 AM - 11:00 AM" splits into "10:30
									  // AM" and "11:00 AM"; only the first part, the start, is
									  // compared.
									  String[] timeParts = selectedtime.split(" - ");
									  System.out.println(">>>>>>>>>>  "+timeParts[1]);
									  
									  Date date1 = null, date2 = null ;
									  
									  try {
									   date1 = df2.parse(timeParts[0]);
									   date2 = df2.parse(formattedDate2);
									  } catch (ParseException e) {
									    e.printStackTrace();
									  }
							
									  // Both values are parsed from time-of-day text alone, so
									  // they fall on the same base day and only the clock times
									  // are compared. At 11:15 AM a 10:30 AM slot gives w below 0
									  // and is refused, and a slot starting in the current minute
									  // gives 0 and is refused too.
									  int w = date1.compareTo(date2);
									  System.out.println("LLLLLLL   "+w);
									  if(w<=0){
										  showToast("Please select a proper time!");
										  
									  }
									  else{
										  // The choices reach service_confirm through its static
										  // fields, which must all be set before startActivity so
										  // that screen reads the current values.
										  service_confirm.gpc = selectedgpc;
											service_confirm.svc = selectedsvc;
											service_confirm.prob =selectedprob;
											service_confirm.time = selectedtime; 
											
											service_confirm.gpcId = selectedgpcId;
											service_confirm.svcId =selectedsvcId;
											service_confirm.probId = selectedprobId;
											service_confirm.timeId = selectedtimeId; 
											
											service_confirm.day = day.getText().toString();
											service_confirm.month =month.getText().toString();
											service_confirm.year = years.getText().toString(); 
											
											startActivity(new Intent(serviceApointment.this, service_confirm.class));
											overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);	
											// This screen closes after handing off, so going back
											// from the confirm screen does not return here.
											finish();
									  }
									 
									 
								
								}else{
									// Same hand-off as the same-day branch, but without finish(),
									// so this screen stays on the back stack.
									service_confirm.gpc = selectedgpc;
									service_confirm.svc = selectedsvc;
									service_confirm.prob =selectedprob;
									service_confirm.time = selectedtime; 
									
									service_confirm.gpcId = selectedgpcId;
									service_confirm.svcId =selectedsvcId;
									service_confirm.probId = selectedprobId;
									service_confirm.timeId = selectedtimeId; 
									
									service_confirm.day = day.getText().toString();
									service_confirm.month =month.getText().toString();
									service_confirm.year = years.getText().toString(); 
									
									startActivity(new Intent(serviceApointment.this, service_confirm.class));
									overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);	
								}
								
							}
						}
					}
				}
			  }
				
			}
		});
		
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back returns to HomeScreen and closes this screen instead of going to the previous
	    // activity.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        startActivity(new Intent(serviceApointment.this, HomeScreen.class));
			overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);	
			System.gc();
			finish();
	    }
	    // false is returned for every key, including back after the code above has run.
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
	
	class GPCSpinnerClass implements AdapterView.OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			System.out.println(">>>>>>GPC  "+ position);
			selectedgpc = gpcAray[position];
			selectedgpcId = gpcIdAray[position];
			System.out.println(selectedgpcId+">>>>>>  "+ selectedgpc);
			gpc.setText(gpcAray[position]);
			gpc.setTextColor(Color.BLACK);
			timeTabble.setText("");
			selectedtime = "";
			selectedtimeId = "";
			timeTabble.setHint("Time");
			
			gpcSel=position;
			timeSel=0;
			gg.setVisibility(View.GONE);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
		
	}
	
	/**
	 * Handles GPC choices. A different GPC clears the time slot, since slots are filtered by GPC
	 * and the old one may not belong to the new GPC.
	 */
	class testSpinnerClass implements AdapterView.OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			System.out.println(">>>>>>GPC  "+ position);
			// The position indexes the arrays filled when the GPC list was opened, so it must come
			// from that same fill.
			selectedgpc = gpcAray[position];
			selectedgpcId = gpcIdAray[position];
			System.out.println(selectedgpcId+">>>>>>  "+ selectedgpc);
			gpc.setText(gpcAray[position]);
			gpc.setTextColor(Color.BLACK);
			if(position!=gpcSel){ // opening the list picks the kept choice again
				timeTabble.setText("");
				selectedtime = "";
				selectedtimeId = "";
				timeTabble.setHint("Time");
				timeSel=0;
			}
			// Stored after the comparison above so the next event can tell a real change from a
			// reselection.
			gpcSel=position;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
		
	}
	
	/**
	 * Handles service choices; a different service clears the problem area, which is filtered by
	 * service id.
	 */
	class ServiceSpinnerClass implements AdapterView.OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			int tt = gpcSel;
			System.out.println(">>>>>>SVC  "+ position);
			selectedsvc = svcAray[position];
			selectedsvcId = svcIdAray[position];
			serviceType.setText(selectedsvc);
			serviceType.setTextColor(Color.BLACK);
			if(position!=serSel){ // opening the list picks the kept choice again
				problemArea.setText("");
				selectedprob = "";
				selectedprobId = "";
				problemArea.setHint("Problem Area");
				
				probSel=0;
			}
			// Stored after the comparison so the next selection can be checked against it.
			serSel=position;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
		
	}
	
	/**
	 * Records the chosen problem area; nothing depends on it, so no other field is reset.
	 */
	class ProblemSpinnerClass implements AdapterView.OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			System.out.println(">>>>>>  "+ position);
			selectedprob = probAray[position];
			selectedprobId = probIdAray[position];
			System.out.println(selectedprob+">>>>>>  "+ selectedprobId);
			problemArea.setText(selectedprob);
			problemArea.setTextColor(Color.BLACK);
			
			probSel=position;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
		
	}
	
	/**
	 * Records the chosen slot; selectedtime keeps the full "start - end" text that submit splits
	 * to check the start time.
	 */
	class TimeSpinnerClass implements AdapterView.OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			System.out.println(">>>>>>  "+ position);
			selectedtime = timeAray[position];
			selectedtimeId = timeIdAray[position];
			System.out.println(selectedtimeId+">>>>>>  "+ selectedtime);
			
			timeTabble.setText(timeAray[position]);
			timeTabble.setTextColor(Color.BLACK);
			
			timeSel=position;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
		
	}
	
	@Override
	public void showToast(final String message){
	    // Posting through runOnUiThread lets the warning toast be shown even when the method is
	    // called off the UI thread.
	    runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	            Toast toast = new CustomToast().initiateToast(serviceApointment.this,message, CustomToast.ToastType.warn);
				toast.show();
	        }
	    });
	  }
}
