/*
 * Lists AppData.upcomingEvent. Tapping an event copies its id, name, description, date, time,
 * venue and image link into the static fields of event_upcoming_details. It then opens that screen
 * with a fade and finishes this list.
 */
package com.ixronix.gpstar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixronix.datastructure.Event;

public class event_upcoming extends CustomWindow1 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deal_dynamic);

		ListView list = (ListView) findViewById(R.id.listView1);
		// The adapter and the click handler share AppData.upcomingEvent, so each position matches
		// an index in that list.
		list.setAdapter(new event_upcoming_Adapter(this, AppData.upcomingEvent));

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// pos indexes AppData.upcomingEvent directly, so that list must keep its order
				// while this screen is open.
				Event e = AppData.upcomingEvent.get(pos);
				event_upcoming_details.id = e.getEventId();
				event_upcoming_details.name = e.getName();
				event_upcoming_details.desc = e.getDesc();
				event_upcoming_details.date = e.getDate();
				event_upcoming_details.time = e.getTime();
				event_upcoming_details.venue = e.getVenue();
				event_upcoming_details.image = e.getImageLink();

				// the details screen opens a new list on back
				startActivity(new Intent(event_upcoming.this, event_upcoming_details.class));
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				finish();
			}
		});
	}

}
