/*
 * Shows one past event's name, date and time, venue, description and image, all taken from static
 * fields that the caller must set before starting the screen. The register button is hidden, and
 * the back key returns to event_past.
 */
package com.ixronix.gpstar;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class event_past_details extends CustomWindow1 implements
		AdapterView.OnItemSelectedListener {

	/**
	 * Static, so the values persist across instances and stay in place until the caller overwrites
	 * them.
	 */
	public static String id = "";
	public static String name = "";
	public static String desc = "";
	public static String date = "";
	public static String time = "";
	public static String venue = "";
	public static String image = "";

	ArrayList<String> al = new ArrayList<String>();
	ArrayList<String> al2 = new ArrayList<String>();
	ArrayList<String> al3 = new ArrayList<String>();
	private String sCategory = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.event_detail);

		TextView Ename = (TextView) findViewById(R.id.eventName);
		TextView Edate = (TextView) findViewById(R.id.eventdateTime);
		TextView Evenue = (TextView) findViewById(R.id.eventVenue);
		TextView Edeatail = (TextView) findViewById(R.id.eventDetail);
		ImageView Eimage = (ImageView) findViewById(R.id.eventImage);
		ProgressBar bar = (ProgressBar) findViewById(R.id.progressBar1);
		// Past events cannot be registered for
		TextView regs = (TextView) findViewById(R.id.submitBtn);
		// GONE also removes the button's space from the layout, not just its visibility.
		regs.setVisibility(View.GONE);

		Ename.setText(name);
		// Date and time are joined by one space; for example, a time of "07:30 PM" is appended
		// after the date text.
		Edate.setText(date + " " + time);

		Evenue.setText(venue);
		Edeatail.setText(desc);

		// Uses the same loading_1 drawable while loading and on error.
		Picasso.with(this).load(image).placeholder(R.drawable.loading_1)
				.error(R.drawable.loading_1).into(Eimage);
	}

	/**
	 * Selection callbacks do nothing.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Back reopens event_past and finishes this screen; the method returns false for every key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent index2 = new Intent(this, event_past.class);
			startActivity(index2);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			System.gc();
			this.finish();
		}
		return false;
	}

	/**
	 * Runs the toast on the UI thread, so it can be called from any thread.
	 */
	@Override
	public void showToast(final String message) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast toast = new CustomToast().initiateToast(
						event_past_details.this, message, CustomToast.ToastType.warn);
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

}
