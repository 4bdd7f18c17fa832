/*
 * Terms screen shown before a recharge: it displays the static msg next to a checkbox. The button
 * opens Shopping on rechargeUrl only while the box is ticked. Back returns to flexi_first, because
 * that screen closed itself when it opened this one. Assign msg before starting the screen.
 */
package com.ixronix.gpstar;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

public class flexi_TnC extends CustomWindow1 {

	public static String msg = "";

	// the operator's online recharge page
	public static String rechargeUrl = "http://www.telecom.example/recharge";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tnc);

		TextView con = (TextView) findViewById(R.id.textMsg);
		TextView tit = (TextView) findViewById(R.id.pageTitle);
		final CheckBox cb = (CheckBox) findViewById(R.id.checkBox1);
		TextView submit = (TextView) findViewById(R.id.submitText);

		submit.setText("  Recharge Now!  ");
		tit.setText("Shopping");
		con.setText(msg);

		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The box draws its own ticked and unticked images in place of the default ones.
				cb.setButtonDrawable(isChecked ? R.drawable.checkedimg : R.drawable.checkimg);
			}
		});

		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps while the box is unticked do nothing and show no message.
				if (cb.isChecked()) {
					// Shopping reads url in its onCreate, so the value must be set before the
					// intent starts it.
					Shopping.url = rechargeUrl;
					startActivity(new Intent(flexi_TnC.this, Shopping.class));
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}
			}
		});
	}

	// flexi_first closed itself when it opened this screen
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, flexi_first.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			finish();
		}
		// Returning false reports the key as unhandled for every key, back included, so the
		// system's default handling still runs.
		return false;
	}

}
