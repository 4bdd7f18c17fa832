/*
 * Robolectric tests that drive the deals, nearby-offer, shopping and QR screens as a user would.
 * Every test begins with home(), which starts Flow's server stub, places the user, saves a
 * registered user and waits for HomeScreen. Location is faked on the shadow LocationManager,
 * alarms are fired from the shadow AlarmManager, notifications are read from the shadow
 * NotificationManager and the QR image is decoded with ZXing. Screens that load on background
 * threads are waited for by idling in 50 ms steps for up to ten seconds.
 */
package com.ixronix.gpstar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/** Deals (STAR offers, near you), offers near the user in the background, shopping, QR code. */
@RunWith(RobolectricTestRunner.class)
public class DealsShoppingTest {

	/**
	 * Row 1 of the STAR offer list is the hotel deal, so its details screen must carry that title
	 * and text.
	 */
	@Test
	public void starOffersListAndDetails() throws Exception {
		Activity deals = open(home(Flow.STAR, "TRUE", "Platinum"), R.id.deals, deals_first.class);
		tap(deals, "Star Offers");
		Activity offers = Flow.until(deal_offer.class);
		assertTrue(Flow.texts(offers).containsAll(Arrays.asList("STAR Airport Lounge", "STAR Hotel Deals", "STAR Shopping")));
		row(offers, 1);
		List<String> details = Flow.texts(Flow.until(deals_offer_details.class));
		assertTrue(details.toString(), details.containsAll(Arrays.asList("STAR Hotel Deals", "Up to 30% off at partner hotels.")));
	}

	/**
	 * The destination marker comes first and the user's second, in the order setUpMap adds them.
	 * The route starts at the user's latitude 23.80 and ends at the partner's 23.7925, and a
	 * 1495-metre route is shown as 1.495 km.
	 */
	@Test
	public void nearYouShowsPromosAroundTheUserAndTheRouteToThePartner() throws Exception {
		Activity deals = open(home(Flow.STAR, "TRUE", "Platinum"), R.id.deals, deals_first.class);
		location(23.80, 90.42); // in the Gulshan promo's box, not in the Dhanmondi one
		tap(deals, "Near You");
		Activity near = Flow.until(deal_Near.class);
		assertEquals(1, list(near).getAdapter().getCount());
		assertTrue(Flow.texts(near).contains("20% off at Gulshan Cafe"));
		row(near, 0);
		Activity map = Flow.until(Map.class);
		GoogleMap g = route(map);
		assertEquals("20% off at Gulshan Cafe", g.getMarkers().get(0).getTitle());
		assertEquals(23.7925, g.getMarkers().get(0).getPosition().latitude, 1e-9);
		assertEquals(90.4078, g.getMarkers().get(0).getPosition().longitude, 1e-9);
		assertEquals("You are here", g.getMarkers().get(1).getTitle());
		List<LatLng> route = g.getPolylines().get(0).getPoints();
		assertEquals(23.80, route.get(0).latitude, 1e-9);
		assertEquals(23.7925, route.get(route.size() - 1).latitude, 1e-9);
		assertEquals("Distance: 1.495 km (approx)", ((TextView) map.findViewById(R.id.dis)).getText().toString());

		// With no position Map shows the toast and adds no markers, as the empty marker list of
		// the new screen shows.
		location(0, 0); // location on, but no position found yet
		row(near, 0);
		Activity lost = Flow.until(Map.class);
		assertEquals(NO_FIX, Flow.toast(2000));
		assertTrue(((SupportMapFragment) ((Map) lost).getSupportFragmentManager().findFragmentById(R.id.map)).getMap().getMarkers().isEmpty());
	}

	/**
	 * Checks each way Near You can end: one offer, no offer with No_Data, a toast without a
	 * position and the settings alert with location off; in the last two no new screen starts
	 * within 500 ms.
	 */
	@Test
	public void nearYouBoxEdgesNoPromoAndLocationOff() throws Exception {
		Activity deals = open(home(Flow.STAR, "TRUE", "Platinum"), R.id.deals, deals_first.class);
		location(23.85, 90.45); // the Gulshan box's corner is inside it
		tap(deals, "Near You");
		assertEquals(1, list(Flow.until(deal_Near.class)).getAdapter().getCount());
		location(23.8501, 90.45); // just outside every box
		tap(deals, "Near You");
		assertTrue(((TextView) Flow.until(No_Data.class).findViewById(R.id.textMsg)).getText().toString().startsWith("No STAR Partner outlet is NEAR YOU"));
		location(0, 0); // location on, but no position found yet
		tap(deals, "Near You");
		assertEquals(NO_FIX, Flow.toast(2000));
		assertNull(Flow.nextIntent(500));
		location(Double.NaN, 0); // location off
		tap(deals, "Near You");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("GPS is not enabled. Do you want to go to settings menu?", shadowOf(alert).getMessage().toString());
		assertNull(Flow.nextIntent(500));
	}

	@Test
	public void backgroundOffersNotifyOnceAndOpenTheList() throws Exception {
		home(Flow.STAR, "TRUE", "Platinum");
		fire(MyReceiver.class); // HomePage's 2-hour alarm keeps the promos
		DatabaseHandler_Offer db = new DatabaseHandler_Offer(RuntimeEnvironment.getApplication());
		// Polls for up to ten seconds until MyReceiver's load, which ends off the test thread, has
		// stored all three promos.
		for (long end = System.currentTimeMillis() + 10000; db.getContactsCount() < 3 && System.currentTimeMillis() < end;)
			Thread.sleep(50);
		assertEquals(3, db.getContactsCount());
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		location(23.7601, 90.39); // in the Gulshan box, just outside the Dhanmondi one
		fire(MyReceiver_Test.class);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		// Notification ids follow MyReceiver_Test, NOTIFICATION_ID plus the offer row's ID, with
		// the first row being Gulshan and the second Dhanmondi.
		int gulshan = MyReceiver_Test.NOTIFICATION_ID + db.getAllContacts().get(0).getID();
		assertEquals("STAR offer near you: 20% off at Gulshan Cafe", text(shadowOf(nm).getNotification(gulshan)));
		location(23.76, 90.39); // the Dhanmondi box's corner: only that offer is new
		fire(MyReceiver_Test.class);
		assertEquals(2, shadowOf(nm).getAllNotifications().size());
		int dhanmondi = MyReceiver_Test.NOTIFICATION_ID + db.getAllContacts().get(1).getID();
		assertEquals("STAR offer near you: Free dessert in Dhanmondi", text(shadowOf(nm).getNotification(dhanmondi)));
		// The content intents are kept before cancelAll removes the notifications they are read
		// from.
		PendingIntent[] opens = { shadowOf(nm).getNotification(gulshan).contentIntent, shadowOf(nm).getNotification(dhanmondi).contentIntent };
		nm.cancelAll();
		fire(MyReceiver_Test.class);
		assertEquals(0, shadowOf(nm).getAllNotifications().size()); // once per offer
		Activity next = null;
		for (PendingIntent open : opens) { // each opens the list of the offers around the user
			ListView l = list(next = Flow.open(shadowOf(open).getSavedIntent()));
			// The list fills after a background load, so the loop idles until an adapter is set.
			for (long end = System.currentTimeMillis() + 10000; l.getAdapter() == null && System.currentTimeMillis() < end; Thread.sleep(50))
				Flow.idle();
			assertEquals(2, l.getAdapter().getCount());
			assertTrue(Flow.texts(next).containsAll(Arrays.asList("20% off at Gulshan Cafe", "Free dessert in Dhanmondi")));
		}
		// Row 1 is the Dhanmondi offer; its route's first point is the user position Map_noti was
		// handed, latitude 23.76.
		row(next, 1);
		GoogleMap g = route(Flow.until(Map_noti.class));
		assertEquals("Free dessert in Dhanmondi", g.getMarkers().get(0).getTitle());
		assertEquals(23.76, g.getPolylines().get(0).getPoints().get(0).latitude, 1e-9);
	}

	/**
	 * Recharge goes through terms: submitting without the checkbox opens nothing, and once it is
	 * checked Shopping loads flexi_TnC.rechargeUrl; Travel Booking opens Shopping straight on its
	 * booking URL.
	 */
	@Test
	public void shoppingRechargeAfterTermsAndTravelBooking() throws Exception {
		HomeScreen home = home(Flow.STAR, "TRUE", "Platinum");
		tap(open(home, R.id.shoppingbtn, flexi_first.class), "Online Recharge");
		flexi_TnC tnc = (flexi_TnC) Flow.until(flexi_TnC.class);
		assertTrue(Flow.texts(tnc).contains("GP STAR recharge terms: recharges are made through the partner site and follow its conditions."));
		tnc.findViewById(R.id.submitText).performClick();
		assertNull(Flow.nextIntent(500)); // not without agreeing
		tnc.findViewById(R.id.checkBox1).performClick(); // agrees
		tnc.findViewById(R.id.submitText).performClick();
		assertEquals(flexi_TnC.rechargeUrl, loaded(Flow.until(Shopping.class)));
		tap(open(home, R.id.shoppingbtn, flexi_first.class), "Travel Booking");
		assertEquals("http://www.booking.com/index.html?aid=YOUR_AFFILIATE_ID", loaded(Flow.until(Shopping.class)));
	}

	@Test
	public void onlineRechargeNeedsACompleteProfile() throws Exception {
		tap(open(home("01711000003", "TRUE", "Platinum Plus"), R.id.shoppingbtn, flexi_first.class), "Online Recharge"); // no profile in the seed
		assertTrue(Flow.texts(Flow.until(Alert_window.class)).contains("Your profile is not complete. Please complete your profile to register any event."));
	}

	@Test
	public void qrCodeHoldsNumberAndStarBadge() throws Exception {
		assertEquals("MSISDN:01711000003;BADGE:Platinum Plus", qr(home("01711000003", "TRUE", "Platinum Plus")));
	}

	/**
	 * A non-STAR's QR text stops after the number, with no BADGE part.
	 */
	@Test
	public void qrCodeOfANonStarHoldsTheNumberOnly() throws Exception {
		assertEquals("MSISDN:" + Flow.NON_STAR, qr(home(Flow.NON_STAR, "FALSE", "")));
	}

	/**
	 * Opens the QR screen from its header button, reads the bitmap behind qrImage into ARGB pixels
	 * and decodes them with ZXing, whose decode throws when no code is found.
	 */
	private static String qr(HomeScreen home) throws Exception {
		Activity qr = open(home, R.id.trrrrrrrrr, qr_window.class);
		Bitmap b = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrImage)).getDrawable()).getBitmap();
		int[] px = new int[b.getWidth() * b.getHeight()];
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
	}

	/**
	 * Sets up the server stub, a default position of 23.80, 90.42 and the saved user before
	 * HomePage starts, then waits for HomeScreen, which the cast requires.
	 */
	private static HomeScreen home(String msisdn, String star, String badge) throws Exception {
		Flow.server();
		location(23.80, 90.42);
		Flow.savedUser(msisdn, star, badge, 0);
		Flow.open(HomePage.class);
		return (HomeScreen) Flow.until(HomeScreen.class);
	}

	private static Activity open(Activity from, int button, Class<? extends Activity> screen) throws Exception {
		from.findViewById(button).performClick();
		return Flow.until(screen);
	}

	/**
	 * The no-position toast text from Map in upper case, the form these tests compare with
	 * Flow.toast.
	 */
	static final String NO_FIX = "Your device couldn't find out your current GPS location. Please try again".toUpperCase();

	/** The user's last known position; NaN: GPS and network off; 0, 0: on, but no position known yet. */
	private static void location(double lat, double lon) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// Both providers get the same position and enabled state, so either source the app reads
		// agrees.
		for (String p : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			Location l = new Location(p);
			l.setLatitude(lat);
			l.setLongitude(lon);
			l.setTime(System.currentTimeMillis());
			shadowOf(lm).setProviderEnabled(p, !Double.isNaN(lat));
			// At 0, 0 the providers stay enabled but hold no last known location, so there is no
			// position to read.
			shadowOf(lm).setLastKnownLocation(p, lat == 0 && lon == 0 ? null : l);
		}
	}

	/** Clicks the clickable view that holds the label, as the user taps it. */
	private static void tap(Activity a, String label) {
		// A label's TextView often sits inside the clickable row or layout, so the search climbs
		// parents until one has a click listener; Flow.idle then runs what the click posted.
		View v = find(a.getWindow().getDecorView(), label);
		assertNotNull("no " + label, v);
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
		Flow.idle();
	}

	private static View find(View v, String label) {
		// contentEquals compares characters, so styled text matches its plain label; the search is
		// depth-first and returns the first match.
		if (v instanceof TextView && label.contentEquals(((TextView) v).getText()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), label);
				if (f != null)
					return f;
			}
		return null;
	}

	private static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.listView1);
	}

	private static void row(Activity a, int pos) {
		ListView l = list(a);
		// getChildAt counts visible rows, so row pos must be on screen with the list unscrolled;
		// pos is also passed as the item id.
		l.performItemClick(l.getChildAt(pos), pos, pos);
	}

	/** The map of a Map screen once its route has come. */
	private static GoogleMap route(Activity map) throws Exception {
		TextView dis = (TextView) map.findViewById(R.id.dis);
		// dis stays empty until showRoute's UI-thread step writes the distance; idling every 50 ms
		// lets that step run, for up to ten seconds.
		for (long end = System.currentTimeMillis() + 10000; dis.getText().length() == 0 && System.currentTimeMillis() < end; Thread.sleep(50))
			Flow.idle();
		return ((SupportMapFragment) ((Map) map).getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	private static String text(Notification n) {
		// Reads the short content text, not the big-text style's version.
		return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	private static String loaded(Activity shopping) {
		// The last URL the Shopping screen's WebView was told to load.
		return shadowOf((WebView) shopping.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	/** Fires the alarm the app set for this receiver, as AlarmManager does when it is due. */
	private static void fire(Class<?> receiver) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager am = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Matches on the component class of each alarm's saved intent; the first match is fired
		// and main-thread work is run, and a receiver with no alarm fails the test.
		for (ShadowAlarmManager.ScheduledAlarm s : am.getScheduledAlarms())
			if (receiver.getName().equals(shadowOf(s.operation).getSavedIntent().getComponent().getClassName())) {
				am.fireAlarm(s);
				Flow.idle();
				return;
			}
		fail("no alarm for " + receiver.getSimpleName());
	}
}
