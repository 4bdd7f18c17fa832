/*
 * Runs the same code screen as the GP STAR flow, with the same layout, requests and branches, but
 * an "authorized" reply opens starCheck_confirm_nonstar with a message that the user is not a GP
 * STAR customer. The submit path checks the input length, posts MSISDN and code from a worker
 * thread, and picks a screen or a toast from the reply text. A resend button, shown only when the
 * IS_SEND preference is not "SUCCESS", posts the MSISDN alone and acts on "TRUE" or "FALSE".
 * Toasts are raised through showToast on the UI thread, and the back key goes home and ends the
 * process.
 */
package com.ixronix.gpstar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.datastructure.PreferenceConnector;

import pelveto.xml.JSON;
import pelveto.xml.JSONParser;

public class starcheck_code_nonstar extends CustomWindow1 {
	EditText no;
	TextView sebmit,resend;
	Context c;
	 /**
	  * Holds the submit reply; the empty start value lets the finally block compare it even if
	  * requestPost threw first.
	  */
	 String rw="";
	 /**
	  * Holds the resend reply; it may be null, which the constant-first comparisons below accept.
	  */
	 String rwe="";
	 JSON json = new JSON();
	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.starcheck_form2);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			c=this;
			no=(EditText)findViewById(R.id.name);
			sebmit=(TextView)findViewById(R.id.submitBtn);
			resend=(TextView)findViewById(R.id.resendBtn);
			sebmit.setOnClickListener(new View.OnClickListener() {
				

				@Override
				public void onClick(View arg0) {
					// A six-character code such as 123456 passes; an empty field or any other
					// length only gets the toast.
					if(no.getText().toString().equals("") || no.getText().toString().length() !=6)
					{
						starcheck_code_nonstar.this.showToast("Please enter a valid Code.");
						
					}
					else
					{
						// dialog is inherited from CustomWindow1 and is dismissed in each outcome
						// below.
						dialog.show();
						Thread regThread = new Thread()
						{

							@Override
							public void run() {
								try 
								{
									
										 String MSDIN=PreferenceConnector.readString(getApplicationContext(), "MSISDN", null);
										// For code 123456 this builds MSISDN=<stored
										// value>&RNDNO=123456.
										String postData="MSISDN="+MSDIN+"&RNDNO="+no.getText().toString();
										
										JSONParser js=new JSONParser();
										rw=js.requestPost(AppUrl.starcode, postData);
										
										System.out.println("HJHJH   "+rw);

									
								}
								catch (Exception e) 
								{
									// the result is handled in finally
								}
								finally{
								 // Exact-text match: "authorized", "unauthorized", or any other
								 // value, which ends in the connectivity toast.
								 if(rw.equals("authorized"))
					    		{
					    		
									dialog.dismiss();
					    		 // The next screen's titles and message are placed in its static
					    		 // fields before it is started; unlike the branch below, this
					    		 // screen is not finished.
					    		 starCheck_confirm_nonstar.pagetitle = "Check & Register";
								 starCheck_confirm_nonstar.msgtitle="SORRY";
								 starCheck_confirm_nonstar.msg ="You are not a GP STAR customer.";
								 startActivity(new Intent(starcheck_code_nonstar. this, starCheck_confirm_nonstar.class));
								 overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
					    		}
					    		else if(rw.equals("unauthorized"))
					    		{
					    			dialog.dismiss(); 
					    			starCheck_false.pagetitle = "Check & Register";
									 starCheck_false.msgtitle="SORRY!";
									 starCheck_false.msg ="The code is not valid. Try again.";	
									 startActivity(new Intent(starcheck_code_nonstar. this, starCheck_false.class));
									 overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
									 // Removes this code screen after starting the failure screen.
									 finish();
					    		}
								else
								{
									dialog.dismiss();
									starcheck_code_nonstar.this.showToast("Connectivity Problem. Please Check your internet connection.");
								}
								}
							}
					};
										regThread.start();	
					}
			}
			});
			// Any IS_SEND value other than "SUCCESS" makes the hint text and the resend button
			// visible and wires the button.
			String senddata=PreferenceConnector.readString(getApplicationContext(), "IS_SEND", null);
			if(!senddata.equals("SUCCESS"))
			{
				TextView tt=(TextView)findViewById(R.id.textView33);
				tt.setVisibility(View.VISIBLE);
				resend.setVisibility(View.VISIBLE);
				resend.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.show();
						Thread regThread = new Thread()
						{

							@Override
							public void run() {
								try 
								{
									
										 String MSDIN=PreferenceConnector.readString(getApplicationContext(), "MSISDN", null);
										// Only the MSISDN is sent when resending.
										String postData="MSISDN="+MSDIN;
										
										System.out.println("HJHJH   "+postData);
										
										rwe=json.parseOneCategory(AppUrl.starc, postData, getApplicationContext());
										System.out.println("HJHJH   "+rwe);
									
								}
								catch (Exception e) 
								{
									// the result is handled in finally
								}
								finally{
								 if("TRUE".equals(rwe)) // rwe is null when the request failed
					    		{
					    		
									// On "TRUE" the dialog closes and the user stays here to enter
									// the code.
									dialog.dismiss();
					    		
								}
					    		else if("FALSE".equals(rwe))
					    		{
					    			dialog.dismiss(); 

						    		 // On "FALSE" the failure screen gets a non-subscriber
						    		 // message, and this screen is finished.
						    		 starCheck_false.pagetitle = "Check & Register";
									 starCheck_false.msgtitle="SORRY!";
									 starCheck_false.msg ="You are not the GP STAR Subscriber";	
									 startActivity(new Intent(starcheck_code_nonstar. this, starCheck_false.class));
									 overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
									 finish();
					    		}
								else
								{
									dialog.dismiss();
									starcheck_code_nonstar.this.showToast("Connectivity Problem. Please Check your internet connection.");
								}
								}
							}
					};
										regThread.start();
						
					}
				});
			}
    	       // The inherited header buttons and notification count are hidden here.
    	       alertBtn.setVisibility(View.GONE);
    	       helpbtn.setVisibility(View.GONE);
    	       profilebtn.setVisibility(View.GONE);
    	       notificationCount.setVisibility(View.GONE);  
		}
		
		
		 @Override
		 public void showToast(final String message) {
				// The request threads call this, so building and showing the warning toast is
				// posted to the UI thread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						CustomToast ct=new CustomToast();
						Toast toast = ct.initiateToast(starcheck_code_nonstar.this, message, CustomToast.ToastType.warn);
						toast.show();
					}
				});
				}
		 @Override
			public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
				// The back key opens the home screen in a new task and kills the process; true
				// marks the key as handled, and other keys return false so the system handles
				// them.
				if(keyCode == KeyEvent.KEYCODE_BACK) {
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
		  * The remaining lifecycle methods only delegate to the superclass.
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
