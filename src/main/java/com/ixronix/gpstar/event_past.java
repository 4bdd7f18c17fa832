/*
 * Lists AppData.pastEvent. Tapping an event copies its id, name, description, date, time, venue
 * and image link into the static fields of event_past_details. It then opens that screen with a
 * fade and finishes this list.
 */
package com.ixronix.gpstar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixronix.datastructure.Event;

public class event_past extends CustomWindow1 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deal_dynamic);

		ListView list = (ListView) findViewById(R.id.listView1);
		// The adapter and the click handler share AppData.pastEvent, so each position matches an
		// index in that list.
		list.setAdapter(new event_past_Adapter(this, AppData.pastEvent));

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// pos indexes AppData.pastEvent directly, so that list must keep its order while
				// this screen is open.
				Event e = AppData.pastEvent.get(pos);
				event_past_details.id = e.getEventId();
				event_past_details.name = e.getName();
				event_past_details.desc = e.getDesc();
				event_past_details.date = e.getDate();
				event_past_details.time = e.getTime();
				event_past_details.venue = e.getVenue();
				event_past_details.image = e.getImageLink();

				// the details screen opens a new list on back
				startActivity(new Intent(event_past.this, event_past_details.class));
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				finish();
			}
		});
	}

}
