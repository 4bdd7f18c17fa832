/*
 * Gets a route between two points from the Google Directions XML service and draws it on a map.
 * showRoute runs getDocument on a new thread, then on the UI thread either runs the failure
 * callback for a null document or turns the document into points with getDirection and a length
 * with getDistanceValue. getDocument gives null for a failed request or an answer with no
 * distance, so showRoute only parses documents that hold a route.
 */
package com.ixronix.gpstar;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GMapV2Direction {

	public Document getDocument(LatLng start, LatLng end, String mode) {
		// Coordinates go in as Java's default double text, such as 23.8 and 90.42; mode is passed
		// as given, "driving" from showRoute.
		String url = "http://maps.googleapis.com/maps/api/directions/xml?" + "origin=" + start.latitude + "," + start.longitude
				+ "&destination=" + end.latitude + "," + end.longitude + "&sensor=false&units=metric&mode=" + mode;
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = con.getInputStream();
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			in.close();
			// an answer without a route (no distance) is no directions, as a failed request
			return doc.getElementsByTagName("distance").getLength() > 0 ? doc : null;
		} catch (Exception e) {
			// Network, HTTP and XML parse errors all end here, and the method returns null after
			// the connection is closed.
			Log.e("GMapV2Direction", e.toString());
		} finally {
			if (con != null)
				con.disconnect(); // with its stream, also when parsing failed
		}
		return null;
	}

	// fetches the driving route off the UI thread, then draws it on the map with its length in dis, or runs failed when there is none
	public void showRoute(final Activity activity, final GoogleMap map, final LatLng start, final LatLng end, final TextView dis,
			final Runnable failed) {
		new Thread() {
			public void run() {
				final Document doc = getDocument(start, end, "driving");
				// The map and the TextView are touched only on the UI thread, while the network
				// fetch stays off it.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if (doc == null) {
							failed.run();
							return;
						}
						PolylineOptions rectLine = new PolylineOptions().width(3).color(Color.RED);
						for (LatLng point : getDirection(doc))
							rectLine.add(point);
						map.addPolyline(rectLine);
						dis.setText("Distance: " + (getDistanceValue(doc) / 1000.0) + " km (approx)");
					}
				});
			}
		}.start();
	}

	public ArrayList<LatLng> getDirection(Document doc) {
		ArrayList<LatLng> listGeopoints = new ArrayList<LatLng>();
		NodeList steps = doc.getElementsByTagName("step");
		for (int i = 0; i < steps.getLength(); i++) {
			// Each step adds its start point, in document order.
			listGeopoints.add(location((Element) ((Element) steps.item(i)).getElementsByTagName("start_location").item(0)));
		}
		// The last step's end point closes the line at the destination; with no steps the list
		// stays empty.
		if (steps.getLength() > 0) {
			listGeopoints.add(location((Element) ((Element) steps.item(steps.getLength() - 1)).getElementsByTagName("end_location").item(0)));
		}
		return listGeopoints;
	}

	// the last <distance> is the whole route's
	public int getDistanceValue(Document doc) {
		NodeList nl = doc.getElementsByTagName("distance");
		Element distance = (Element) nl.item(nl.getLength() - 1);
		// The value is in metres: 1495 is shown by showRoute as "Distance: 1.495 km (approx)".
		return Integer.parseInt(distance.getElementsByTagName("value").item(0).getTextContent().trim());
	}

	/**
	 * Reads an element's lat and lng children as doubles; both must be present.
	 */
	private LatLng location(Element e) {
		double lat = Double.parseDouble(e.getElementsByTagName("lat").item(0).getTextContent().trim());
		double lng = Double.parseDouble(e.getElementsByTagName("lng").item(0).getTextContent().trim());
		return new LatLng(lat, lng);
	}
}
