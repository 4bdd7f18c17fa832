/*
 * Fetches restaurant data over HTTP through WebApi and turns the JSON replies into lists. getOffer
 * reads the "offer" array into Foody_Offer objects, and getRsturent reads the "restaurant" array
 * into Restaurent objects. Each method returns null on any failure, whether from the network,
 * parsing or a missing key, so callers must tell null apart from an empty list. ResturentActivity
 * builds its request from DETAILS_URL by appending a restaurant id.
 */
package com.ixronix.foody;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FoodyResturent {

	static final String OFFER_URL = "http://foody.example/mobsvc/Offer.php";
	static final String RESTAURANT_URL = "http://foody.example/mobsvc/Restaurant.php";
	static final String DETAILS_URL = "http://foody.example/mobsvc/RestaurantDetails.php?Id=";

	WebApi api = new WebApi();

	// the offers feed takes no parameters
	public ArrayList<Foody_Offer> getOffer(String types) {
		try {
			// getString throws when a key is missing, so one incomplete entry makes the whole call
			// return null instead of skipping that entry.
			JSONArray arr = new JSONObject(api.getResponse(OFFER_URL)).getJSONArray("offer");
			ArrayList<Foody_Offer> list = new ArrayList<Foody_Offer>();
			for (int i = 0; i < arr.length(); i++) {
				JSONObject o = arr.getJSONObject(i);
				Foody_Offer f = new Foody_Offer(o.getString("Id"), o.getString("RestName"));
				f.setDisAmount(o.getString("DisAmount"));
				f.setHomeDelivery(o.getString("HomeDelivery"));
				f.setRestLoc(o.getString("RestLoc"));
				f.setRestDistName(o.getString("RestDistName"));
				f.setLatitude(o.getString("Latitude"));
				f.setLongitude(o.getString("Longitude"));
				f.setPhone(o.getString("Phone"));
				f.setPageNo(o.getString("PageNo"));
				f.setIMG(o.getString("IMG"));
				f.setDisFrom(o.getString("DisFrom"));
				f.setCusine(o.getString("Cusine"));
				list.add(f);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * params is appended after "?" unchanged, so the caller supplies the whole query string,
	 * already URL-encoded, for example "a=1&b=2".
	 */
	public ArrayList<Restaurent> getRsturent(String params) {
		try {
			JSONArray arr = new JSONObject(api.getResponse(RESTAURANT_URL + "?" + params)).getJSONArray("restaurant");
			ArrayList<Restaurent> list = new ArrayList<Restaurent>();
			for (int i = 0; i < arr.length(); i++) {
				JSONObject o = arr.getJSONObject(i);
				list.add(new Restaurent(o.getString("Id"), o.getString("RestName"), o.getString("RestLoc"),
						o.getString("RestDistName"), o.getString("PageNo")));
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
