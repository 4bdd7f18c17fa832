/*
 * Tests the title bar of HomeScreen for a saved STAR user: editing and saving the profile with a
 * gallery photo, the alert inbox and its unread count, push registration and an incoming message,
 * and the help topics. Each test saves the user, opens HomePage, follows Flow.until to HomeScreen
 * and clicks a title bar button, opening what it starts with Flow.next. Results are checked in
 * shared preferences, in the token the test server stores, through Robolectric's notification,
 * dialog and log shadows, and in the texts of the opened screens. Native graphics mode lets Bitmap
 * encode real image bytes for the photo.
 */
package com.ixronix.gpstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixronix.datastructure.PreferenceConnector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/** The title bar of a saved STAR user's HomeScreen: profile, notifications, push and help. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileAlertTest {

	// EDITOR: a STAR number of the seed kept for this class (its profile gets saved); FORMER_STAR is saved as STAR but unknown to the server
	static final String EDITOR = "01711000065", FORMER_STAR = "01811000061";
	/**
	 * The application whose preferences and started activities the tests inspect.
	 */
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void server() {
		// Restarts the server with every service answering before each test.
		Flow.server();
	}

	private Activity home(String msisdn, String badge) throws Exception {
		// Saved as STAR with today's check date, so HomePage leads to HomeScreen.
		Flow.savedUser(msisdn, "TRUE", badge, 0);
		Flow.open(HomePage.class);
		Activity home = Flow.until(HomeScreen.class);
		// Idling first lets HomeScreen's start-up work post its notice, so the clear below removes
		// it.
		Flow.idle();
		shadowOf(app).clearNextStartedActivities(); // the "profile not complete" notice
		return home;
	}

	private Activity click(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		// Returns the screen the click started, or null if none starts within 10 s.
		return Flow.next(10000);
	}

	private String pref(String key) {
		// Null when the key was never written.
		return PreferenceConnector.readString(app, key, null);
	}

	@Test
	public void profileLoadsSavesWithPhotoAndShowsNewValues() throws Exception {
		Activity home = home(EDITOR, "Platinum Plus");
		Activity p = click(home, R.id.viewProfile);
		assertTrue(p instanceof ProfileView);
		// A name that changes per run, so a value saved by an earlier run cannot pass the later
		// checks.
		String name = "Nadia " + System.nanoTime() % 100000;
		((EditText) p.findViewById(R.id.name)).setText(name);
		((EditText) p.findViewById(R.id.year)).setText("1990");
		((EditText) p.findViewById(R.id.email)).setText("nadia@mail.example");
		((Spinner) p.findViewById(R.id.sexSpinner)).setSelection(1);
		((Spinner) p.findViewById(R.id.dateSpinner)).setSelection(14);
		((Spinner) p.findViewById(R.id.monthSpinner)).setSelection(5);
		((Spinner) p.findViewById(R.id.profSpinner)).setSelection(Arrays.asList(ProfileView.profAray).indexOf("Doctor"));
		((Spinner) p.findViewById(R.id.interestSpinner)).setSelection(Arrays.asList(ProfileView.interestAray).indexOf("Food"));

		// a photo from the gallery
		p.findViewById(R.id.profileImage).performClick();
		// The photo picker is started for a result; the test answers it itself instead of opening
		// a gallery.
		Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A 40 by 30 PNG written to a temporary file and returned as a file Uri.
		File png = File.createTempFile("pick", ".png");
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xFF3366CC);
		try (FileOutputStream out = new FileOutputStream(png)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// receiveResult hands RESULT_OK and the file Uri to the profile screen as the picker's
		// answer.
		shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

		p.findViewById(R.id.submitBtn).performClick();
		// Waits up to 15 s for the confirmation toast after submitting.
		assertEquals("YOUR PROFILE HAS BEEN UPDATED.", Flow.toast(15000));
		assertTrue(p.isFinishing());
		// The progress dialog must already be dismissed by the time the toast is shown.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(String.valueOf(shadowOf(progress).getMessage()).startsWith("Updating profile..."));
		assertFalse(progress.isShowing());

		assertEquals("true", pref("ISCOMPLETE"));
		assertEquals(name, pref("NAME"));
		// Built from year 1990, month spinner index 5 ("06") and day spinner index 14 ("15").
		assertEquals("1990-06-15", pref("DOB"));
		// PROF and INTEREST store ids, not the names chosen in the spinners.
		assertEquals("2", pref("PROF"));
		assertEquals("4", pref("INTEREST"));
		// IMAGE holds a URL; bytes beginning FF D8, the JPEG start marker, show the PNG was stored
		// as a JPEG.
		byte[] jpg = read(pref("IMAGE"));
		assertTrue(pref("IMAGE"), jpg.length > 2 && (jpg[0] & 0xFF) == 0xFF && (jpg[1] & 0xFF) == 0xD8);

		// Opening the profile again loads it anew, so the fields must show the saved values.
		Activity again = click(home, R.id.viewProfile);
		assertTrue(again instanceof ProfileView);
		assertEquals(name, ((TextView) again.findViewById(R.id.name)).getText().toString());
		assertEquals("nadia@mail.example", ((TextView) again.findViewById(R.id.email)).getText().toString());
		assertEquals("1990", ((TextView) again.findViewById(R.id.year)).getText().toString());
		String shown = "";
		for (int id : new int[] { R.id.sexSpinner, R.id.dateSpinner, R.id.monthSpinner, R.id.profSpinner, R.id.interestSpinner })
			shown += ((Spinner) again.findViewById(id)).getSelectedItem() + " ";
		// Each selected item is followed by a space, including the last.
		assertEquals("Female 15 06 Doctor Food ", shown);
	}

	@Test
	public void bellOpensAlertsWithDatesAndClearsTheCount() throws Exception {
		// Two unread alerts stored before HomeScreen opens, so the badge must show them.
		PreferenceConnector.writeInteger(app, "NOT", 2);
		Activity home = home(Flow.STAR, "Platinum");
		TextView count = home.findViewById(R.id.not_No);
		assertEquals(View.VISIBLE, count.getVisibility());
		assertEquals("2", count.getText().toString());

		Activity list = click(home, R.id.viewAlert);
		assertTrue(list instanceof alert_list);
		assertEquals(View.GONE, count.getVisibility());
		// Opening the inbox resets the count to 0; the default of -1 would reveal a removed key.
		assertEquals(0, PreferenceConnector.readInteger(app, "NOT", -1));
		ListView lv = list.findViewById(R.id.listView1);
		// populateItems builds the list rows so their texts exist in the view tree.
		shadowOf(lv).populateItems();
		// The first alert is dated two days before today, shown in dd-MM-yyyy.
		String two = LocalDate.now().minusDays(2).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
		assertTrue(Flow.texts(list).toString(), Flow.texts(list).containsAll(Arrays.asList("Double Internet Bonus", "Dated " + two, "STAR Lounge Open")));

		lv.performItemClick(null, 0, 0);
		// Clicking the first row opens its details.
		Activity details = Flow.next(5000);
		assertTrue(details instanceof alert_details);
		assertTrue(Flow.texts(details).containsAll(Arrays.asList("Double Internet Bonus", "Dated " + two,
				"Recharge this week and get double internet volume.")));

		// Android brings the details back after the app's process was gone: its fields are empty again
		alert_details.name = alert_details.desc = alert_details.date = alert_details.image = "";
		// With the static fields blank, the screen still opens and shows "Dated " with an empty
		// date.
		assertTrue(Flow.texts(Flow.open(alert_details.class)).contains("Dated "));
	}

	@Test
	public void unknownNumberGetsEmptyInboxAndNoProfile() throws Exception {
		// FORMER_STAR is saved as STAR but unknown to the server.
		Activity home = home(FORMER_STAR, "Gold");
		Activity none = click(home, R.id.viewAlert);
		// An unknown number gets the empty inbox screen instead of the alert list.
		assertTrue(String.valueOf(none), none instanceof No_Data);
		assertTrue(Flow.texts(none).containsAll(Arrays.asList("Push Inbox", "No new notifications!")));

		Activity sorry = click(home, R.id.viewProfile);
		// A profile that cannot be loaded leads to the Alert screen with this message.
		assertTrue(String.valueOf(sorry), sorry instanceof Alert);
		assertTrue(Flow.texts(sorry).contains("Your profile could not be loaded. Please try again later."));
	}

	@Test
	public void pushRegistersOnceAndMessageOpensNotification() throws Exception {
		// Clears any saved token property, so registration must happen during this test.
		System.clearProperty("standin.token." + Flow.STAR);
		home(Flow.STAR, "Platinum");
		long end = System.currentTimeMillis() + 10000;
		// Waits up to 10 s for the server to record a token for the number.
		while (StandInServer.token(Flow.STAR) == null && System.currentTimeMillis() < end) {
			Flow.idle();
			Thread.sleep(50);
		}
		String token = pref("REG_ID");
		// The token saved in REG_ID must match the one the server holds.
		assertEquals(token, StandInServer.token(Flow.STAR));

		// A push intent with the RECEIVE action and the app's package as category; the message
		// parts are separated by <br>.
		Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
				.putExtra("Message", "Weekend Offer<br>20% off at partner shops.<br>http://127.0.0.1/img/3.png")
				.putExtra("From_Name", "GP STAR").putExtra("Type", "Offer").putExtra("Params", "7");
		app.sendBroadcast(gcm);
		Flow.idle();
		// The notification is looked up by the receiver's fixed id.
		android.app.Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(GcmBroadcastReceiver.NOTIFICATION_ID);
		assertTrue(String.valueOf(shadowOf(n).getBigText()).contains("New Offer from GP STAR"));
		// The incoming message raises the unread count to 1.
		assertEquals(1, PreferenceConnector.readInteger(app, "NOT", 0));

		// a HomeScreen opened now shows the count and does not register again
		Activity home2 = Flow.open(HomeScreen.class);
		Flow.idle();
		assertEquals("1", ((TextView) home2.findViewById(R.id.not_No)).getText().toString());
		assertEquals(token, pref("REG_ID"));
		// A single log line under this tag across both HomeScreens means registration ran only
		// once.
		assertEquals(1, ShadowLog.getLogsForTag("GCMStandIn").size());

		// Opens the intent inside the notification's PendingIntent, as tapping it would.
		Activity shown = Flow.open(shadowOf(n.contentIntent).getSavedIntent());
		assertTrue(shown instanceof Notification);
		assertTrue(Flow.texts(shown).containsAll(Arrays.asList("Offer", "Weekend Offer", "20% off at partner shops.")));
	}

	@Test
	public void helpTopicsShowTheirTexts() throws Exception {
		Activity help = click(home(Flow.STAR, "Platinum"), R.id.helpContent);
		assertTrue(help instanceof Help_Content);
		// The privacy topic is hidden; performClick below still runs its listener.
		assertEquals(View.GONE, help.findViewById(R.id.field3).getVisibility());
		Activity learn = click(help, R.id.field1);
		assertTrue(learn instanceof helpe_learn);
		assertTrue(Flow.texts(learn).toString().contains("Learn about GP STAR: badges"));
		Activity terms = click(help, R.id.field2);
		assertTrue(terms instanceof help_tnc);
		assertTrue(Flow.texts(terms).toString().contains("GP STAR terms of use"));
		Activity privacy = click(help, R.id.field3);
		assertTrue(privacy instanceof help_pp);
		assertTrue(Flow.texts(privacy).toString().contains("GP STAR privacy policy"));
	}

	private static byte[] read(String url) throws Exception {
		// Opens the URL stored in IMAGE and reads every byte.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}
}
