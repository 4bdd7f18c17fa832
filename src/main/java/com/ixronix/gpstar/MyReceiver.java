/*
 * On each broadcast, a new thread downloads the promotions for the stored MSISDN and rebuilds the
 * offer table in DatabaseHandler_Offer from them. Each promo's GPS text gives two coordinate
 * pairs. Every offer starts with isCheked "0", except that one whose id was already stored keeps
 * its old value. The table is cleared only after the whole reply has parsed, so a reply that fails
 * to parse leaves the old rows in place.
 */
package com.ixronix.gpstar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixronix.datastructure.PreferenceConnector;
import com.ixronix.datastructure.near_database;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pelveto.xml.JSONParser;

public class MyReceiver extends BroadcastReceiver {

	// every 2 hours: keeps the STAR promotions and their boxes for MyReceiver_Test
	@Override
	public void onReceive(Context context, Intent intent) {
		// The thread uses the application context, which outlives this onReceive call.
		final Context c = context.getApplicationContext();
		new Thread() {
			public void run() {
				// A missing number is sent as the text "null" through string concatenation.
				String MSDIN = PreferenceConnector.readString(c, "MSISDN", null);
				String json = new JSONParser().requestPost(AppUrl.promotion, "MSISDN=" + MSDIN);
				// A reply starting with "Error" ends the run and leaves the stored offers
				// untouched.
				if (json.startsWith("Error"))
					return;
				try {
					JSONArray contacts = new JSONObject(json).getJSONArray("promo");
					List<near_database> fresh = new ArrayList<near_database>();
					for (int i = 0; i < contacts.length(); i++) {
						JSONObject p = contacts.getJSONObject(i);
						// "(lat1,lon1),(lat2,lon2)"
						String[] gpsA = p.getString("GPS").split(",");
						near_database nn = new near_database(p.getString("Id"), p.getString("Name"));
						nn.setDesc(p.getString("Desc"));
						nn.setImageLink(p.getString("IMG:"));
						nn.setFrom(p.getString("From"));
						nn.setTo(p.getString("To"));
						// Splitting on commas gives four parts: "(23.7,90.4),(23.8,90.5)" becomes
						// "(23.7", "90.4)", "(23.8" and "90.5)". StringCutter1 drops everything up
						// to "(", and StringCutter2 keeps what comes before ")".
						nn.setDesLat(Functions.StringCutter1(gpsA[0], "(").trim());
						nn.setDesLon(Functions.StringCutter2(gpsA[1], ")").trim());
						nn.setDesLat1(Functions.StringCutter1(gpsA[2], "(").trim());
						nn.setDesLon1(Functions.StringCutter2(gpsA[3], ")").trim());
						nn.setIsCheked("0");
						fresh.add(nn);
					}
					DatabaseHandler_Offer db = new DatabaseHandler_Offer(c);
					// Read before DeleteDatabase so the notified flags can be carried over to the
					// new rows.
					List<near_database> old = db.getAllContacts();
					db.DeleteDatabase();
					for (near_database nn : fresh) {
						// an offer already notified stays notified
						for (near_database o : old)
							if (o.getEventId().equals(nn.getEventId()))
								nn.setIsCheked(o.getIsCheked());
						db.addContact(nn);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
