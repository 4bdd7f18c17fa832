/*
 * Runs the terms-and-register screen for one event, whose id, name, description, date and time
 * come from static fields of event_upcoming_details. The register button works only while the
 * checkbox is ticked, and is blocked if the stored profile flag equals "false". Otherwise
 * AsyncLoadXMLFeed posts the registration and stores the trimmed reply in r. onPostExecute then
 * turns that reply into the next screen, handing text over through static fields of Alert_window
 * or Confirm_window. An "accepted" reply also writes a one-hour entry to the device calendar.
 */
package com.ixronix.gpstar;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.datastructure.PreferenceConnector;

import java.util.GregorianCalendar;

import pelveto.xml.JSONParser;

public class event_TnC extends CustomWindow1 {




	/**
	 * Body text put into textMsg in onCreate; being static, one value is shared by every instance
	 * of the screen.
	 */
	public static String msg="Lorem ipsum dolor sit amet, consectetuer adipiscing elit, sed " +
			"diam nonummy nibh euismod tincidunt ut laoreet dolore magna aliquam erat volutpat. Ut wisi enim " +
			"ad minim veniam, quis nostrud exerci tation ullamcorper suscipit lobortis nisl ut aliquip ex ea commodo " +
			"consequat. Duis autem vel eum iriure dolor in hendrerit in vulputate velit esse molestie consequat, vel illum " +
			"dolore eu feugiat nulla facilisis at vero eros et accumsan et iusto odio dignissim qui blandit praesent luptatum " +
			"zzril delenit augue duis dolore te feugait nulla facilisi. Nam liber tempor cum soluta nobis eleifend option congue " +
			"nihil imperdiet doming id quod mazim placerat facer possim assum.Typi non habent claritatem insitam; est usus legentis " +
			"in iis qui facit eorum claritatem. Investigationes demonstraverunt lectores legere me lius quod ii legunt saepius. " +
			"Claritas est etiam processus dynamicus, qui sequitur mutationem consuetudium lectorum. Mirum est notare quam " +
			"littera gothica, quam nunc putamus parum claram, anteposuerit litterarum formas humanitatis per seacula quarta " +
			"decima et quinta decima.";


	/**
	 * Server reply, written in doInBackground and read in onPostExecute; AsyncTask runs the second
	 * only after the first returns, so the read sees the finished value.
	 */
	String r;
	int call=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tnc);

		TextView con=(TextView)findViewById(R.id.textMsg);
		TextView tit=(TextView)findViewById(R.id.pageTitle);
		final CheckBox cb=(CheckBox)findViewById(R.id.checkBox1);

		final TextView submit=(TextView)findViewById(R.id.submitText);

		submit.setText("  Register for the Event!  ");

		tit.setText("Events");
		con.setText(msg);

		// The checkbox uses its own images, so each state change swaps the drawable to match the
		// ticked or unticked state.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					cb.setButtonDrawable(R.drawable.checkedimg);
				}
				else{
					cb.setButtonDrawable(R.drawable.checkimg);
				}
			}
		});


		submit.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				// With the box unticked, a click does nothing and shows no message.
				if(cb.isChecked()){

					String istrue= PreferenceConnector.readString(getApplicationContext(),"ISCOMPLETE", null);
					// Only a stored value equal to "false" blocks registration; a null result goes
					// on to the request, since "false".equals(null) is false.
					if("false".equals(istrue)){

					// The message reaches Event_allert2 through its static fields rather than
					// intent extras, so both must be set before startActivity.
					Event_allert2.msg="Your profile is not complete. Please complete your profile to register any event.";
					Event_allert2.msgtitle="INFORMATION";

					Intent index1 = new Intent(event_TnC.this,Event_allert2.class);
					startActivity(index1);
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

					}

					else{
					// The POST runs off the UI thread; the reply is routed in onPostExecute.
					new AsyncLoadXMLFeed().execute();
					}

				}
			}
		});

	}

	/**
	 * Back opens event_upcoming_details anew and finishes this screen; the method returns false
	 * for every key, back included.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent index2 = new Intent(this, event_upcoming_details.class);
			startActivity(index2);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			System.gc();
			this.finish();
		}
		return false;
	}



	/**
	 * Posting to the UI thread lets this be called from any thread, including a background task.
	 */
	@Override
	public void showToast(final String message) {
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				Toast toast=new CustomToast().initiateToast(event_TnC.this, message, CustomToast.ToastType.warn);
				toast.show();
			}
		});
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






	/**
	 * onPreExecute shows the inherited dialog, doInBackground sends the request, and onPostExecute
	 * dismisses the dialog in each branch before choosing what to show.
	 */
	protected class AsyncLoadXMLFeed extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

			dialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {


			// If readString yields null here, string concatenation sends the literal text null as
			// the MSISDN value.
			String MSDIN= PreferenceConnector.readString(getApplicationContext(),"MSISDN", null);

			// Form-style body built by plain concatenation with no URL encoding, e.g.
			// MSISDN=123&eventid=45.
			String postData="MSISDN="+MSDIN+"&eventid="+event_upcoming_details.id;



			JSONParser jparser=new JSONParser();

			r=jparser.requestPost(AppUrl.reg_event, postData);

			// Trimming removes surrounding whitespace, such as a trailing newline, so the exact
			// keyword comparisons in onPostExecute can match.
			r=r.trim();


			System.out.println(">>>>>>>>>>>>>>>"+r+">>>>>>");


			return null;
		}

		@Override
		protected void onPostExecute(Void params) {


				// The reply keywords handled are more, rejected, accepted and booked; any other
				// text, including an empty reply, falls to the connectivity toast.
				if (r.equals("more")) {
					dialog.dismiss();

					Alert_window.msg="You are not allowed to register more than once within three months of your first enrollment.";
					Alert_window.msgtitle="ALERT!";
					Alert_window.pagetitle="Events";

					Intent ii2 = new Intent(event_TnC.this,
							Alert_window.class);
						startActivity(ii2);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
				}

            else if (r.equals("rejected") ) {
					dialog.dismiss();

					Alert_window.msg="You have already enrolled for this event.";
					Alert_window.msgtitle="ALERT!";
					Alert_window.pagetitle="Events";

					Intent ii2 = new Intent(event_TnC.this,
							Alert_window.class);
						startActivity(ii2);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
				}

				else if (r.equals("accepted")) {
					dialog.dismiss();

					Confirm_window.msg="Thank you for your interest in the event. " +
							"You will be contacted shortly regarding event details " +
							"and seat availability.";
					Confirm_window.msgtitle="REGISTRATION SUCCESSFULL";
					Confirm_window.pagetitle="Events";

					// date is "yyyy-MM-dd", time is "hh:mm AM/PM"
					String[] dateParts=event_upcoming_details.date.split("-");
					String[] fTime=event_upcoming_details.time.split(" ");

					// Example: "07:30 PM" splits into ["07:30", "PM"] and then ["07", "30"],
					// giving fhr 7 and fmin 30.
					String[] fTimehm=fTime[0].split(":");

					int fhr=Integer.valueOf(fTimehm[0]);
					int fmin=Integer.valueOf(fTimehm[1]);

					// Converts to 24-hour time: PM adds 12 except at 12 PM, which stays 12, so 7
					// PM becomes 19.
					if(fTime[1].equals("PM")){

						if(fhr!=12){
							fhr=fhr+12;
						}

					}
					else if(fhr==12){ // 12:xx AM is just after midnight
						fhr=0;
					}

					// GregorianCalendar months are zero-based, so a month part "03" becomes 2; the
					// fields are read in the device's default time zone to produce the
					// milliseconds.
					GregorianCalendar calDate = new GregorianCalendar(Integer.valueOf(dateParts[0]), (Integer.valueOf(dateParts[1])-1),  Integer.valueOf(dateParts[2]), fhr, fmin);
					// -1 marks that no suitable calendar was found.
					long calID = -1;


					// Add a one-hour entry for the event to the device calendar: the first one that takes new entries
					ContentResolver cr = getContentResolver();
					// Selects visible calendars with at least contributor access; with a null sort
					// order the provider's default order decides which row comes first.
					Cursor calendars = cr.query(Calendars.CONTENT_URI, new String[] { Calendars._ID }, Calendars.VISIBLE + "=1 AND "
							+ Calendars.CALENDAR_ACCESS_LEVEL + ">=" + Calendars.CAL_ACCESS_CONTRIBUTOR, null, null);
					if (calendars != null) {
						if (calendars.moveToFirst())
							calID = calendars.getLong(0);
						calendars.close();
					}
					ContentValues values = new ContentValues();
					values.put(Events.DTSTART, calDate.getTimeInMillis());
					// End is start plus 3,600,000 ms, one hour.
					values.put(Events.DTEND, calDate.getTimeInMillis()+60*60*1000);
					values.put(Events.TITLE, event_upcoming_details.name);
					values.put(Events.DESCRIPTION, event_upcoming_details.desc);
					values.put(Events.CALENDAR_ID, calID);
					values.put(Events.EVENT_TIMEZONE, "Asia/Dhaka"); // Bangladesh Standard Time, GMT+6


					if (calID != -1) // a phone with no such calendar gets no entry
						cr.insert(Events.CONTENT_URI, values);



					// The confirmation screen opens whether or not a calendar entry was written.
					Intent ii = new Intent(event_TnC.this,
							Confirm_window.class);
						startActivity(ii);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
				}

				else if (r.equals("booked")) {
					dialog.dismiss();

					// "booked" reuses Confirm_window, but with an alert title.
					Confirm_window.msg="All the seats for the events are booked!";
					Confirm_window.msgtitle="ALERT!";
					Confirm_window.pagetitle="Events";

					Intent ii = new Intent(event_TnC.this,
							Confirm_window.class);
						startActivity(ii);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
				}

				else {


					// Any unrecognised reply is reported as a network problem.
					dialog.dismiss();
					showToast("Connectivity Problem. Please Check your internet connection.");


				}

		}
	}



}
