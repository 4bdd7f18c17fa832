/*
 * Sends POST requests through JSONParser and turns each JSON reply into lists of app data objects,
 * one method per endpoint, or into values stored in the app's preferences. Each list method takes
 * the same path: post the body, return null when the reply starts with "Error", otherwise read one
 * named array and build one object per element. A JSONException ends the loop early, and the list
 * built so far is returned. Some methods also write shared static state: the profession and
 * interest arrays on ProfileView and the page counts on AppData. parseNear reads the current
 * position from AppData, and requests tied to the user send the MSISDN stored in preferences.
 */
package pelveto.xml;

import android.content.Context;
import android.util.Log;

import com.ixronix.datastructure.AlertData;
import com.ixronix.datastructure.Bank;
import com.ixronix.datastructure.Detailsstructure;
import com.ixronix.datastructure.District;
import com.ixronix.datastructure.Division;
import com.ixronix.datastructure.Event;
import com.ixronix.datastructure.Interest;
import com.ixronix.datastructure.Offer;
import com.ixronix.datastructure.Plist;
import com.ixronix.datastructure.Police;
import com.ixronix.datastructure.Police_Details;
import com.ixronix.datastructure.PreferenceConnector;
import com.ixronix.datastructure.Profession;
import com.ixronix.datastructure.SVC;
import com.ixronix.datastructure.Thana;
import com.ixronix.datastructure.TimeTable;
import com.ixronix.datastructure.gpc;
import com.ixronix.datastructure.near;
import com.ixronix.datastructure.probArea;
import com.ixronix.gpstar.AppData;
import com.ixronix.gpstar.Functions;
import com.ixronix.gpstar.ProfileView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no instance fields, so one instance can be reused; every method builds its own JSONParser
 * for its single request.
 */
public class JSON {

	/**
	 * Posts an empty body and reads the "profession" array. Besides the returned list, it replaces
	 * ProfileView.profAray and ProfileView.profIdAray with fresh arrays sized to the reply. The
	 * two arrays are kept index-aligned, so position i holds the name and id of the same entry.
	 */
	public ArrayList<Profession> parseProfession(String Url) {

		JSONParser jParser = new JSONParser();

		ArrayList<Profession> temp = new ArrayList<Profession>();
		// The reply is used as it comes. The "Error" prefix test below is the only check that
		// tells a failed request apart from data, and when it matches the method returns null
		// rather than an empty list.
		String json = jParser.requestPost(Url, "");

		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("profession");

				System.out.println("URL..........  " + contacts.length());
				// The arrays are swapped in before the loop, so if an entry fails to parse, the
				// slots after it stay null while the returned list stops at the same point.
				ProfileView.profAray = new String[contacts.length()];
				ProfileView.profIdAray = new String[contacts.length()];
				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id");
					String name = c.getString("Name");

					ProfileView.profIdAray[i] = id;
					ProfileView.profAray[i] = name;

					Log.e("ID", id);
					Log.e("Title", name);

					Profession nn = new Profession(name, id);

					temp.add(nn);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		// Callers see three outcomes: null for an error reply, a full list, or a shorter list when
		// an entry failed to parse.
		return temp;
	}

	/**
	 * Same shape as parseProfession over the "interest" array, filling ProfileView.interestAray
	 * with names and interestIdAray with ids at matching indexes.
	 */
	public ArrayList<Interest> parseInterest(String Url) {

		JSONParser jParser = new JSONParser();

		ArrayList<Interest> temp = new ArrayList<Interest>();
		String json = jParser.requestPost(Url, "");

		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("interest");

				System.out.println("URL..........  " + contacts.length());
				ProfileView.interestAray = new String[contacts.length()];
				ProfileView.interestIdAray = new String[contacts.length()];
				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id");
					String name = c.getString("Name");

					ProfileView.interestAray[i] = name;
					ProfileView.interestIdAray[i] = id;

					Log.e("ID", id);
					Log.e("Title", name);

					Interest nn = new Interest(name, id);

					temp.add(nn);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return temp;
	}

	/**
	 * Reads the "gpc" array of Id and Name pairs; the gpc constructor takes the name before the
	 * id.
	 */
	public ArrayList<gpc> parseGPC(String Url) {

		JSONParser jParser = new JSONParser();

		ArrayList<gpc> temp = new ArrayList<gpc>();
		String json = jParser.requestPost(Url, "");

		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("gpc");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id");
					String name = c.getString("Name");

					Log.e("ID", id);
					Log.e("Title", name);

					gpc nn = new gpc(name, id);

					temp.add(nn);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return temp;
	}

	/**
	 * Reads "timegpc" entries, each carrying a GPC field alongside Id and Time, passed to
	 * TimeTable in the order time, id, gpc.
	 */
	public ArrayList<TimeTable> parseTime(String Url) {

		JSONParser jParser = new JSONParser();

		ArrayList<TimeTable> temp = new ArrayList<TimeTable>();
		String json = jParser.requestPost(Url, "");

		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("timegpc");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id");
					String gpc = c.getString("GPC");
					String time = c.getString("Time");

					Log.e("ID", id);
					Log.e("Title", time);
					Log.e("GPC", gpc);

					TimeTable nn = new TimeTable(time, id, gpc);

					temp.add(nn);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return temp;
	}

	/**
	 * Reads the "svctype" array of Id and Name pairs; SVC takes the name first.
	 */
	public ArrayList<SVC> parseSVC(String Url) {

		JSONParser jParser = new JSONParser();

		ArrayList<SVC> temp = new ArrayList<SVC>();
		String json = jParser.requestPost(Url, "");

		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("svctype");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id");
					String name = c.getString("Name");

					Log.e("ID", id);
					Log.e("Title", name);

					SVC nn = new SVC(name, id);

					temp.add(nn);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return temp;
	}

	/**
	 * Reads "probarea" entries and keeps each entry's Svc value with it, passed in the order name,
	 * id, svc.
	 */
	public ArrayList<probArea> parseProbArea(String Url) {

		JSONParser jParser = new JSONParser();

		ArrayList<probArea> temp = new ArrayList<probArea>();
		String json = jParser.requestPost(Url, "");

		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("probarea");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id");
					String svc = c.getString("Svc");
					String name = c.getString("Name");

					Log.e("ID", id);
					Log.e("Title", name);
					Log.e("SVC", svc);

					probArea nn = new probArea(name, id, svc);

					temp.add(nn);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return temp;
	}

	/**
	 * Posts the stored MSISDN and reads "promo" entries, keeping only those whose GPS box holds
	 * the position in AppData.lat and AppData.lon. The result can therefore be empty even when the
	 * server returns entries.
	 */
	public ArrayList<near> parseNear(String Url, Context con) {

		JSONParser jParser = new JSONParser();

		ArrayList<near> temp = new ArrayList<near>();
		// With no stored MSISDN the default null is used, and string concatenation then sends the
		// text MSISDN=null.
		String MSDIN = PreferenceConnector.readString(con, "MSISDN", null);

		String json = jParser.requestPost(Url, "MSISDN=" + MSDIN);

		System.out.println(">>>>>>  " + json);
		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("promo");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id");
					String name = c.getString("Name");
					String desc = c.getString("Desc");
					String gps = c.getString("GPS");
					String from = c.getString("From");
					String to = c.getString("To");
					// Keys are matched literally, so "IMG:" must keep its trailing colon. A
					// missing key throws JSONException and ends parsing at this entry.
					String img = c.getString("IMG:");
					String partner = c.getString("Partner");

					// The GPS text is split on commas into at least four pieces. Pieces 0 and 2
					// become the lower and upper latitude, and pieces 1 and 3 the lower and upper
					// longitude, after passing through Functions.StringCutter1 with "(" or
					// StringCutter2 with ")". Fewer pieces throw ArrayIndexOutOfBoundsException
					// and a non-numeric piece throws NumberFormatException; the JSONException
					// handler catches neither.
					String[] gpsA = gps.split(",");
					double Lat1 = Double.parseDouble(Functions.StringCutter1(gpsA[0], "("));
					double Lat2 = Double.parseDouble(Functions.StringCutter1(gpsA[2], "("));
					double Lon1 = Double.parseDouble(Functions.StringCutter2(gpsA[1], ")"));
					double Lon2 = Double.parseDouble(Functions.StringCutter2(gpsA[3], ")"));

					// keep only promos whose GPS box contains the current location
					if (AppData.lat >= Lat1 && AppData.lat <= Lat2 && AppData.lon >= Lon1 && AppData.lon <= Lon2) {
						// Bounds are inclusive, so a position exactly on an edge matches. For
						// example, with latitudes 23.7 to 23.9, a current latitude of 23.9 passes.
						// Partner is split on commas: piece 0 becomes the destination latitude and
						// piece 1 the longitude, so it needs at least two pieces.
						String[] loc = partner.split(",");

						near nn = new near(id, name);
						nn.setImageLink(img);
						nn.setDesc(desc);
						nn.setGPS(gps);
						nn.setFrom(from);
						nn.setTo(to);
						nn.setDesLat(loc[0]);
						nn.setDesLon(loc[1]);

						temp.add(nn);
					}

				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return temp;
	}

	/**
	 * Posts the stored MSISDN and reads the "eventenroll" array into Event objects, with no date
	 * filter, unlike parseUpcoming.
	 */
	public ArrayList<Event> parsePast(String Url, Context con) {

		JSONParser jParser = new JSONParser();

		ArrayList<Event> temp = new ArrayList<Event>();
		String MSDIN = PreferenceConnector.readString(con, "MSISDN", null);

		String json = jParser.requestPost(Url, "MSISDN=" + MSDIN);

		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("eventenroll");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id");
					String name = c.getString("Name");
					String desc = c.getString("Desc");
					String venue = c.getString("Venue");
					String date = c.getString("Date");
					String time = c.getString("Time");
					String img = c.getString("IMG:");

					Event nn = new Event(id, name);
					nn.setDesc(desc);
					nn.setVenue(venue);
					nn.setDate(date);
					nn.setTime(time);
					nn.setImageLink(img);
					temp.add(nn);

				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return temp;
	}

	/**
	 * Builds today's date as yyyy-MM-dd text, fetches the "event" array and keeps only events
	 * dated today or later.
	 */
	public ArrayList<Event> parseUpcoming(String Url) {

		Calendar cal = Calendar.getInstance();

		int mYear = cal.get(Calendar.YEAR);
		int mMonth = cal.get(Calendar.MONTH);
		// Calendar.MONTH counts from 0, so 1 is added; March comes back as 2 and becomes 3.
		mMonth = mMonth + 1;
		int mDay = cal.get(Calendar.DATE);
		String mmm, ddd;
		// Month and day are zero-padded to two digits to fit the yyyy-MM-dd pattern: month 3
		// becomes "03" and day 5 becomes "05".
		if (mMonth < 10)
			mmm = "0" + String.valueOf(mMonth);
		else
			mmm = String.valueOf(mMonth);
		if (mDay < 10)
			ddd = "0" + String.valueOf(mDay);
		else
			ddd = String.valueOf(mDay);

		String dated = String.valueOf(mYear) + "-" + mmm + "-" + ddd;

		System.out.println("WOW..... " + dated);

		JSONParser jParser = new JSONParser();

		ArrayList<Event> temp = new ArrayList<Event>();
		// Posted with an empty body, so the event list is not tied to the stored MSISDN.
		String json = jParser.requestPost(Url, "");

		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("event");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id");
					String name = c.getString("Name");
					String desc = c.getString("Desc");
					String venue = c.getString("Venue");
					String date = c.getString("Date");
					String time = c.getString("Time");
					String img = c.getString("IMG:");

					Event nn = new Event(id, name);
					nn.setDesc(desc);
					nn.setVenue(venue);
					nn.setDate(date);
					nn.setTime(time);
					nn.setImageLink(img);
					// Both dates are parsed with the same pattern, so each lands on midnight. An
					// event on today's date compares equal (0) and is kept.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

					Date date2;

					try {
						date2 = sdf.parse(date);
						Date date1 = sdf.parse(dated);

						// keep events dated today or later
						if (date2.compareTo(date1) >= 0) {
							temp.add(nn);
						}

					} catch (ParseException e) {

						// A date that does not parse drops only this event; the loop moves on to
						// the next entry.
						e.printStackTrace();
					}

				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return temp;
	}

	/**
	 * Posts the stored MSISDN, reads the "Person" array and copies each person's fields into
	 * preferences under NAME, SEX, DOB, EMAIL, PROF, INTEREST and IMAGE. Returns true once at
	 * least one entry has been stored in full; an empty array gives false. With several entries,
	 * each later one overwrites the earlier values.
	 */
	public boolean parseProfile(String Url, Context con) {

		boolean found = false;
		JSONParser jParser = new JSONParser();
		String MSDIN = PreferenceConnector.readString(con, "MSISDN", null);

		String json = jParser.requestPost(Url, "MSISDN=" + MSDIN);

		// Unlike the list methods there is no "Error" prefix check. Such a reply is not a JSON
		// object, so the constructor throws and the method returns false.
		try {
			JSONObject jObj = new JSONObject(json);
			JSONArray contacts = jObj.getJSONArray("Person");

			for (int i = 0; i < contacts.length(); i++) {
				JSONObject c = contacts.getJSONObject(i);

				// The text "null" is replaced by an empty string before saving; every field below
				// follows the same rule.
				String name = c.getString("NAME:");
				if (name.equals("null")) {
					name = "";
				}
				PreferenceConnector.writeString(con, "NAME", name);

				String sex = c.getString("SEX:");
				if (sex.equals("null")) {
					sex = "";
				}
				PreferenceConnector.writeString(con, "SEX", sex);

				String dob = c.getString("DOB:");
				if (dob.equals("null")) {
					dob = "";
				}
				PreferenceConnector.writeString(con, "DOB", dob);

				String email = c.getString("EMAIL:");
				if (email.equals("null")) {
					email = "";
				}
				PreferenceConnector.writeString(con, "EMAIL", email);

				String profession = c.getString("PROFESSION:");
				if (profession.equals("null")) {
					profession = "";
				}
				PreferenceConnector.writeString(con, "PROF", profession);

				String interest = c.getString("PINTEREST:");
				if (interest.equals("null")) {
					interest = "";
				}
				PreferenceConnector.writeString(con, "INTEREST", interest);
				String image = c.getString("IMG:");
				if (image.equals("null")) {
					image = "";
				}
				PreferenceConnector.writeString(con, "IMAGE", image);

				System.out.println("Name= " + name + " Sex= " + sex);
				System.out.println("dob= " + dob + " emailId= " + email);
				System.out.println("profession= " + profession + " image= " + image + " image= " + interest);
				// Set only after all seven writes. An entry missing a key leaves its earlier
				// fields written, and the catch then returns false, even if a previous entry
				// succeeded.
				found = true;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		return found;
	}

	/**
	 * Reads the "staroffer" array with lowercase keys description, title and image. Offer takes
	 * the title first, then the description.
	 */
	public ArrayList<Offer> parseStarOffer(String Url) {

		JSONParser jParser = new JSONParser();

		ArrayList<Offer> temp = new ArrayList<Offer>();
		String json = jParser.requestPost(Url, "");

		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("staroffer");
				System.out.println("LENGTH   " + contacts.length());
				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String desc = c.getString("description");
					String name = c.getString("title");
					String image = c.getString("image");

					Offer nn = new Offer(name, desc);
					nn.setImageLink(image);
					temp.add(nn);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			System.out.println("LENGTH   " + e.toString());
		}

		return temp;
	}

	/**
	 * Posts the stored MSISDN and reads "alert" entries; the From field becomes the alert's date.
	 */
	public ArrayList<AlertData> parseStarAlert(String Url, Context con) {

		JSONParser jParser = new JSONParser();

		ArrayList<AlertData> temp = new ArrayList<AlertData>();
		String MSDIN = PreferenceConnector.readString(con, "MSISDN", null);

		String json = jParser.requestPost(Url, "MSISDN=" + MSDIN);

		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("alert");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id");
					String desc = c.getString("Desc");
					String name = c.getString("Name");
					String image = c.getString("IMG:");
					String date = c.getString("From");

					System.out.println("Name>= " + id + " Sex>= " + name);
					AlertData nn = new AlertData(id, name, desc);
					nn.setImageLink(image);
					nn.setDate(date);
					temp.add(nn);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return temp;
	}

	/**
	 * Posts postData and hands the reply to parseStarCheck. Returns null when the reply is null or
	 * starts with "Error".
	 */
	public String parseOneCategory(String Url, String postData, Context con) {
		JSONParser parser = new JSONParser();

		String json = parser.requestPost(Url, postData);

		if (json != null) {
			if (json.startsWith("Error")) {
				return null;
			} else {
				return parseStarCheck(json, parser, con);
			}
		} else {
			return null;
		}

	}

	/**
	 * Reads the "starcheck" array, storing each entry's badge under BADGE and its smsstatus under
	 * IS_SEND in preferences, and returns the status of the last complete entry. Returns "NOT"
	 * when the array is empty or the reply cannot be read, because every exception is swallowed.
	 */
	public String parseStarCheck(String json, JSONParser parser, Context con) {

		String stat = "NOT";
		if (json == null) {
			return null;
		} else {
			try {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("starcheck");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String status = c.getString("status");
					String badge = c.getString("badge");
					String smsStatus = c.getString("smsstatus");

					// Preferences are written once per entry, after all three fields are read, so
					// with several entries the last complete entry's badge and smsstatus are the
					// ones left stored.
					PreferenceConnector.writeString(con, "BADGE", badge);
					PreferenceConnector.writeString(con, "IS_SEND", smsStatus);

					System.out.println("Name>= " + status + " Sex>= " + badge);
					stat = status;
				}
			} catch (Exception e) {
			}

			System.out.println("Returning News Data");
			return stat;
		}

	}

	/**
	 * Same flow as parseOneCategory, but delegates to parseStarReCheck.
	 */
	public String parseReOneCategory(String Url, String postData, Context con) {
		JSONParser parser = new JSONParser();

		String json = parser.requestPost(Url, postData);

		if (json != null) {
			if (json.startsWith("Error")) {
				return null;
			} else {
				return parseStarReCheck(json, parser, con);
			}
		} else {
			return null;
		}

	}

	/**
	 * Same as parseStarCheck, except that smsstatus is not read and IS_SEND is set to "TRUE" for
	 * each entry, so a reply without smsstatus still parses.
	 */
	public String parseStarReCheck(String json, JSONParser parser, Context con) {

		String stat = "NOT";
		if (json == null) {
			return null;
		} else {
			try {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("starcheck");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String status = c.getString("status");
					String badge = c.getString("badge");

					PreferenceConnector.writeString(con, "BADGE", badge);
					PreferenceConnector.writeString(con, "IS_SEND", "TRUE");

					System.out.println("Name>= " + status + " Sex>= " + badge);
					stat = status;
				}
			} catch (Exception e) {
			}

			System.out.println("Returning News Data");
			return stat;
		}

	}

	/**
	 * Reads the "division" array with an empty body. parseDiv reads the same array and fields but
	 * posts the caller's data.
	 */
	public ArrayList<Division> parseGPC1(String Url) {

		JSONParser jParser = new JSONParser();

		ArrayList<Division> temp = new ArrayList<Division>();
		String json = jParser.requestPost(Url, "");

		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("division");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id");
					String name = c.getString("DivName");

					Log.e("ID", id);
					Log.e("Title", name);

					Division nn = new Division(name, id);

					temp.add(nn);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return temp;
	}

	/**
	 * Posts postData and reads "district" entries, whose name field is DistName.
	 */
	public ArrayList<District> parseDis(String Url, String postData) {

		JSONParser jParser = new JSONParser();

		ArrayList<District> temp = new ArrayList<District>();
		String json = jParser.requestPost(Url, postData);

		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("district");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id");
					String name = c.getString("DistName");

					Log.e("ID", id);
					Log.e("Title", name);

					District nn = new District(name, id);

					temp.add(nn);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return temp;
	}

	/**
	 * Posts postData and reads "thana" entries, whose name field is ThanaName.
	 */
	public ArrayList<Thana> parseThana(String Url, String postData) {

		JSONParser jParser = new JSONParser();

		ArrayList<Thana> temp = new ArrayList<Thana>();
		String json = jParser.requestPost(Url, postData);

		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("thana");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id");
					String name = c.getString("ThanaName");

					Log.e("ID", id);
					Log.e("Title", name);

					Thana nn = new Thana(name, id);

					temp.add(nn);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return temp;
	}

	/**
	 * Posts postData and reads "atmlist" entries. Each entry also carries totalpage, from which
	 * AppData.atmTotalPage is recomputed, so the value left is the one from the last entry. An
	 * empty array leaves the page count unchanged.
	 */
	public ArrayList<Plist> parseList(String Url, String postData) {

		JSONParser jParser = new JSONParser();

		ArrayList<Plist> temp = new ArrayList<Plist>();
		String json = jParser.requestPost(Url, postData);

		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("atmlist");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id");
					String name = c.getString("bankname");
					String address = c.getString("address");
					String lat = c.getString("latitude");
					String lang = c.getString("longitude");
					// 20 entries per page, rounded up
					int total = Integer.valueOf(c.getString("totalpage").trim());
					// A totalpage of 45 gives 45 / 20 = 2 with remainder 5, so 3 pages; 40 gives
					// exactly 2, and 0 gives 0. A non-numeric totalpage throws
					// NumberFormatException, which the JSONException handler does not catch.
					if (total % 20 == 0) {
						AppData.atmTotalPage = total / 20;
					} else {
						AppData.atmTotalPage = (total / 20) + 1;
					}

					Log.e("ID", id);
					Log.e("Title", name);
					Log.e("Address", address);
					Log.e("Lat", lat);
					Log.e("Lang", lang);

					Plist nn = new Plist(name, id, address, lat, lang);

					temp.add(nn);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return temp;
	}

	/**
	 * Reads "atmdetails" entries with capitalised Address and Location keys but lowercase latitude
	 * and longitude; Detailsstructure takes the id first.
	 */
	public ArrayList<Detailsstructure> parseDet(String Url, String postData) {

		JSONParser jParser = new JSONParser();

		ArrayList<Detailsstructure> temp = new ArrayList<Detailsstructure>();
		String json = jParser.requestPost(Url, postData);

		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("atmdetails");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id");
					String address = c.getString("Address");
					String loc = c.getString("Location");
					String lat = c.getString("latitude");
					String lang = c.getString("longitude");

					Detailsstructure nn = new Detailsstructure(id, address, loc, lat, lang);

					temp.add(nn);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return temp;
	}

	/**
	 * Reads the same "atmlist" array as parseList but ignores totalpage, so AppData.atmTotalPage
	 * keeps its previous value.
	 */
	public ArrayList<Plist> parseSearch(String Url, String postData) {

		JSONParser jParser = new JSONParser();

		ArrayList<Plist> temp = new ArrayList<Plist>();
		String json = jParser.requestPost(Url, postData);
		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("atmlist");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id");
					String name = c.getString("bankname");
					String address = c.getString("address");
					String lat = c.getString("latitude");
					String lang = c.getString("longitude");

					Log.e("ID", id);
					Log.e("Title", name);
					Log.e("Address", address);
					Log.e("Lat", lat);
					Log.e("Lang", lang);

					Plist nn = new Plist(name, id, address, lat, lang);

					temp.add(nn);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return temp;
	}

	/**
	 * Reads "pslist" entries, trimming every value, and recomputes AppData.policeTotalPage from
	 * totalpage with the same rounding as parseList.
	 */
	public ArrayList<Police> parsePoliceList(String Url, String postData) {

		JSONParser jParser = new JSONParser();

		ArrayList<Police> temp = new ArrayList<Police>();
		String json = jParser.requestPost(Url, postData);
		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("pslist");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id").trim();
					String name = c.getString("Station").trim();
					String address = c.getString("Address").trim();
					String phone = c.getString("phone").trim();
					String lat = c.getString("latitude").trim();
					String lang = c.getString("longitude").trim();
					// 20 entries per page, rounded up
					int total = Integer.valueOf(c.getString("totalpage").trim());
					// With the same rounding, 21 stations give 2 pages and 20 give 1.
					if (total % 20 == 0) {
						AppData.policeTotalPage = total / 20;
					} else {
						AppData.policeTotalPage = (total / 20) + 1;
					}

					Log.e("ID", id);
					Log.e("Title", name);
					Log.e("Address", address);
					Log.e("Phone", phone);
					Log.e("Lat", lat);
					Log.e("Lang", lang);

					Police nn = new Police(name, id, address, phone, lat, lang);

					temp.add(nn);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return temp;
	}

	/**
	 * Reads "psdetails" entries, which add an email field to the station data; values are not
	 * trimmed here.
	 */
	public ArrayList<Police_Details> parsePoliceDet(String Url, String postData) {

		JSONParser jParser = new JSONParser();

		ArrayList<Police_Details> temp = new ArrayList<Police_Details>();
		String json = jParser.requestPost(Url, postData);

		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("psdetails");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id");
					String name = c.getString("Station");

					String address = c.getString("Address");
					String phone = c.getString("phone");
					String email = c.getString("email");
					String lat = c.getString("latitude");
					String lang = c.getString("longitude");

					Log.e("ID", id);
					Log.e("Title", name);
					Log.e("Address", address);
					Log.e("Phone", phone);
					Log.e("email", email);
					Log.e("Lat", lat);
					Log.e("Lang", lang);

					Police_Details nn = new Police_Details(name, id, address, phone, email, lat, lang);

					temp.add(nn);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return temp;
	}

	/**
	 * Reads the "pssearchlist" array into Police objects; no page count is updated and values are
	 * not trimmed.
	 */
	public ArrayList<Police> parsePoliceSearch(String Url, String postData) {

		JSONParser jParser = new JSONParser();

		ArrayList<Police> temp = new ArrayList<Police>();
		String json = jParser.requestPost(Url, postData);

		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("pssearchlist");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id");
					String name = c.getString("Station");
					String address = c.getString("Address");
					String phone = c.getString("phone");
					String lat = c.getString("latitude");
					String lang = c.getString("longitude");

					Log.e("ID", id);
					Log.e("Title", name);
					Log.e("Address", address);
					Log.e("Phone", phone);
					Log.e("Lat", lat);
					Log.e("Lang", lang);

					Police nn = new Police(name, id, address, phone, lat, lang);

					temp.add(nn);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return temp;
	}

	/**
	 * Reads the "bank" array. Its id key is lowercase, unlike the Id used elsewhere, and must
	 * match exactly.
	 */
	public ArrayList<Bank> bankSearch(String Url, String postData) {

		JSONParser jParser = new JSONParser();

		ArrayList<Bank> temp = new ArrayList<Bank>();
		String json = jParser.requestPost(Url, postData);

		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("bank");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("id");
					String name = c.getString("bankname");

					Log.e("ID", id);
					Log.e("Title", name);

					Bank bb = new Bank(name, id);

					temp.add(bb);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return temp;
	}

	/**
	 * Posts postData and reads the "division" array with the same Id and DivName fields as
	 * parseGPC1.
	 */
	public ArrayList<Division> parseDiv(String Url, String postData) {

		JSONParser jParser = new JSONParser();

		ArrayList<Division> temp = new ArrayList<Division>();
		String json = jParser.requestPost(Url, postData);

		try {
			if (json.startsWith("Error")) {
				temp = null;
			} else {
				JSONObject jObj = new JSONObject(json);
				JSONArray contacts = jObj.getJSONArray("division");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					String id = c.getString("Id");
					String name = c.getString("DivName");

					Log.e("ID", id);
					Log.e("Title", name);

					Division nn = new Division(name, id);

					temp.add(nn);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return temp;
	}

}
