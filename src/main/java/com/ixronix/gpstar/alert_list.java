/*
 * Lists the alerts in AppData.alert. Tapping one copies its name, description, end date and image
 * link into the static fields of alert_details. It then opens that screen with a fade and closes
 * this list.
 */
package com.ixronix.gpstar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixronix.datastructure.AlertData;

public class alert_list extends CustomWindow1 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deal_dynamic);

		ListView list = (ListView) findViewById(R.id.listView1);
		// The adapter and the click handler both read AppData.alert, so a row's position is also
		// its index there.
		list.setAdapter(new alert_Adapter(this, AppData.alert));

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// pos indexes AppData.alert directly, so that list must not change between binding
				// and the tap.
				AlertData a = AppData.alert.get(pos);
				alert_details.name = a.getName();
				alert_details.desc = a.getDesc();
				alert_details.date = a.getTo();
				alert_details.image = a.getImageLink();

				// the details screen opens a new list on back
				startActivity(new Intent(alert_list.this, alert_details.class));
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				finish();
			}
		});
	}

}
