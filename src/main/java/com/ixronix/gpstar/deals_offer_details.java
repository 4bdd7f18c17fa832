/*
 * Shows one deal full screen from the static name, desc and image fields, which must be set before
 * this activity starts because onCreate reads them only once. The Back key opens deal_offer with a
 * fade and closes this screen.
 */
package com.ixronix.gpstar;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class deals_offer_details  extends CustomWindow1 {

	ArrayList<String> al = new ArrayList<String>();
	ArrayList<String> al2 = new ArrayList<String>();
	ArrayList<String> al3 = new ArrayList<String>();
	private String sCategory = "";

	/**
	 * These statics are shared by every instance and keep their last values between launches;
	 * onCreate uses only name, desc and image.
	 */
	public static String id="";
	public static String name="";
	public static String desc="";
	public static String date="";
	public static String time="";
	public static String venue="";
	public static String image="";




	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);



		setContentView(R.layout.deals_offer_detail);

		final TextView Ename = (TextView)findViewById(R.id.offername);
		final TextView Edeatail = (TextView)findViewById(R.id.eventDetail);
		final ImageView Eimage = (ImageView)findViewById(R.id.eventImage);
		final TextView pt = (TextView)findViewById(R.id.pageTitle);

		ProgressBar bar = (ProgressBar)findViewById(R.id.progressBar1);

		pt.setText("Deals for you");

		Ename.setText(name);

		// desc is parsed as HTML, so its markup is rendered rather than shown as literal tags.
		Edeatail.setText(Html.fromHtml(desc));



		Picasso.with(this).load(image).placeholder(R.drawable.loading_1).error(R.drawable.loading_1).into(Eimage);

	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		   // finish() runs after deal_offer is started, so this screen leaves the back stack. The
		   // method returns false for every key and never calls super.
		   if (keyCode == KeyEvent.KEYCODE_BACK) {

			   startActivity(new Intent(deals_offer_details.this,deal_offer.class));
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
