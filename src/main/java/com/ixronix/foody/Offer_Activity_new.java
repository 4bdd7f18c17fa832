/*
 * Shows AppData.foody_offer in a list through Offer_Adapter, with no click handling, and adds this
 * screen's menu to the action bar.
 */
package com.ixronix.foody;

import android.os.Bundle;
import android.widget.ListView;

import com.ixronix.gpstar.AppData;
import com.ixronix.gpstar.CustomWindow1;
import com.ixronix.gpstar.R;

public class Offer_Activity_new extends CustomWindow1{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offer__activity_new);

		ListView list= (ListView) findViewById(R.id.list);
		Offer_Adapter adp=new Offer_Adapter(this,AppData.foody_offer);
		list.setAdapter(adp);
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.offer__activity_new, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}
}
