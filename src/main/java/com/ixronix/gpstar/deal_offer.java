/*
 * Lists AppData.offer. Tapping an offer copies its name, description and image link into the
 * static fields of deals_offer_details. It then opens that screen with a fade and finishes this
 * list.
 */
package com.ixronix.gpstar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixronix.datastructure.Offer;

public class deal_offer extends CustomWindow1 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deal_dynamic);

		ListView list = (ListView) findViewById(R.id.listView1);
		// The adapter and the click handler share AppData.offer, so each position matches an index
		// in that list.
		list.setAdapter(new deals_offer_Adapter(this, AppData.offer));

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// pos indexes AppData.offer directly, so that list must keep its order while this
				// screen is open.
				Offer o = AppData.offer.get(pos);
				deals_offer_details.name = o.getName();
				deals_offer_details.desc = o.getDesc();
				deals_offer_details.image = o.getImageLink();

				// the details screen opens a new list on back
				startActivity(new Intent(deal_offer.this, deals_offer_details.class));
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				finish();
			}
		});
	}

}
