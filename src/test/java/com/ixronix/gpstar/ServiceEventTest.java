/*
 * Tests the service-appointment form and the event screens reached from HomeScreen, with saved
 * users written by Flow.savedUser and server state read or changed through JSONParser posts. home
 * wipes the app's database before saving a user, so each call switches the user within a test.
 * events, item, terms and register step from HomeScreen through the event list and details to the
 * terms screen and the server's answer. choose and date drive the form's spinners and date picker,
 * calling Flow.idle so the form settles before it is read, and book submits and confirms one
 * booking. The nested Calendars provider answers the app's calendar lookups, so an event
 * registration can write a calendar entry that the test reads back.
 */
package com.ixronix.gpstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import pelveto.xml.JSONParser;

/** Service appointment and events. */
@RunWith(RobolectricTestRunner.class)
public class ServiceEventTest {

	/**
	 * Seeded numbers with the badges Platinum Plus and Silver; SILVER has no complete profile,
	 * which registrationAnswersByTheServerRules relies on.
	 */
	static final String PLUS = "01711000003", SILVER = "01711000004";
	// outside the seed, used by this class alone: saved as STAR this month, so the app takes them as STAR
	static final String FIRST = "01711000071", SECOND = "01711000072";

	@Before
	public void server() {
		Flow.server();
	}

	@Test
	public void platinumMemberBooksAServiceAppointment() throws Exception {
		// The service button checks the badge: Gold is refused with this toast in upper case, and
		// nothing opens.
		home(Flow.GOLD, "Gold").findViewById(R.id.service).performClick();
		assertEquals("Service appoinment only available for Platinum STAR user!".toUpperCase(), Flow.toast(2000));
		assertNull(Flow.nextIntent(300));

		home(Flow.STAR, "Platinum").findViewById(R.id.service).performClick();
		Activity form = Flow.until(serviceApointment.class);
		choose(form, R.id.gpc, R.id.gpcSpinner, 1);
		// The slots offered depend on the GPC: index 1 gives two slots, index 0 gives three, and
		// index 2 of those is the 03:00 PM slot kept below.
		assertEquals(Arrays.asList("10:00 AM - 11:00 AM", "02:00 PM - 03:00 PM"), choose(form, R.id.time, R.id.timeSpinner, 1));
		choose(form, R.id.gpc, R.id.gpcSpinner, 0);
		assertEquals(Arrays.asList("10:00 AM - 11:00 AM", "11:00 AM - 12:00 PM", "03:00 PM - 04:00 PM"), choose(form, R.id.time, R.id.timeSpinner, 2));
		// the time is picked first: the shorter lists of problem areas picked after it leave it as it is
		choose(form, R.id.serviceType, R.id.svcSpinner, 0);
		// The problem areas depend on the service type: type 0 gives the SIM items, type 1 the
		// internet ones.
		assertEquals(Arrays.asList("SIM replacement", "SIM ownership transfer"), choose(form, R.id.problemArea, R.id.probSpinner, 0));
		choose(form, R.id.serviceType, R.id.svcSpinner, 1);
		assertEquals(Arrays.asList("Internet settings", "Slow connection"), choose(form, R.id.problemArea, R.id.probSpinner, 1));
		// Choosing the same service type again must leave Slow connection chosen, as picked checks
		// below.
		choose(form, R.id.serviceType, R.id.svcSpinner, 1);
		// 40 days ahead no slot has begun; the other booking test uses 41, so the two bookings
		// fall on different days.
		LocalDate day = LocalDate.now().plusDays(40);
		date(form, day);
		List<String> picked = Arrays.asList("GPC Gulshan", "Internet", "Slow connection", "03:00 PM - 04:00 PM");
		assertTrue(Flow.texts(form).toString(), Flow.texts(form).containsAll(picked));

		form.findViewById(R.id.submitBtn).performClick();
		Activity confirm = Flow.until(service_confirm.class);
		assertTrue(Flow.texts(confirm).containsAll(picked) && Flow.texts(confirm).contains(day.toString()));
		confirm.findViewById(R.id.submitBtn).performClick();
		Activity done = Flow.until(Confirm_window.class);
		assertTrue(Flow.texts(done).contains("Your appointment at GPC Gulshan on " + day + ", 03:00 PM - 04:00 PM has been booked."));
		// Posts the same MSISDN, day and the server's ids straight to AppUrl.service_appointment
		// and expects the reply booked.
		assertEquals("booked", new JSONParser().requestPost(AppUrl.service_appointment, "MSISDN=" + Flow.STAR + "&GPC=1&SVC=2&PROB=4&TIME=3&DATE=" + day));
	}

	@Test
	public void formRefusesMissingChoiceBegunSlotAndTakenSlot() throws Exception {
		home(PLUS, "Platinum Plus").findViewById(R.id.service).performClick();
		Activity form = Flow.until(serviceApointment.class);
		View submit = form.findViewById(R.id.submitBtn);
		// Submit with nothing chosen must open nothing.
		submit.performClick();
		assertNull(Flow.nextIntent(300));
		choose(form, R.id.gpc, R.id.gpcSpinner, 2);
		choose(form, R.id.serviceType, R.id.svcSpinner, 2);
		choose(form, R.id.problemArea, R.id.probSpinner, 1);
		LocalDate day = LocalDate.now().plusDays(41);
		date(form, day);
		submit.performClick();
		assertNull(Flow.nextIntent(300)); // no time slot yet
		choose(form, R.id.time, R.id.timeSpinner, 1);

		// today, at half past five in the evening: every slot of the day has begun
		TimeZone zone = TimeZone.getDefault();
		Locale locale = Locale.getDefault();
		try {
			// utc is the number of minutes since midnight UTC, and offset is what must be added to
			// reach 17:30; at 09:10 UTC, utc is 550 and offset is 1050 - 550 = 500, giving
			// GMT+08:20, whose clock reads 17:30.
			int utc = (int) (System.currentTimeMillis() / 60000 % 1440), offset = 17 * 60 + 30 - utc;
			// A negative offset takes the minus sign with its absolute value: -150 gives
			// GMT-02:30.
			TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
			// Today, in that zone, is past the start of the latest slot, 03:00 PM.
			date(form, LocalDate.now());
			submit.performClick();
			assertEquals("Please select a proper time!".toUpperCase(), Flow.toast(2000));
			assertNull(Flow.nextIntent(300));
			Locale.setDefault(Locale.JAPAN); // a phone in another language, whose AM and PM read otherwise
			// The same refusal is expected once the locale has changed.
			submit.performClick();
			assertEquals("Please select a proper time!".toUpperCase(), Flow.toast(2000));
			assertNull(Flow.nextIntent(300));
		} finally {
			TimeZone.setDefault(zone);
			Locale.setDefault(locale);
		}

		date(form, day);
		// The first booking of the slot is confirmed, and the same slot booked again is refused on
		// Alert_window.
		assertTrue(book(form) instanceof Confirm_window);
		Activity refused = book(form);
		assertTrue(refused instanceof Alert_window);
		assertTrue(Flow.texts(refused).contains("This time slot is already booked. Please select another time or date."));
	}

	@Test
	public void upcomingEventIsRegisteredWithACalendarEntry() throws Exception {
		// Registers Calendars under the calendar authority, so the app's calendar query and insert
		// reach it.
		Robolectric.setupContentProvider(Calendars.class, CalendarContract.AUTHORITY);
		Activity list = events(Flow.STAR, "Platinum", R.id.field1);
		assertTrue(list instanceof event_upcoming);
		List<String> shown = Flow.texts(list);
		assertTrue(shown.containsAll(Arrays.asList("STAR Music Night", "STAR Golf Day", "STAR Food Festival")));
		// Neither of these is upcoming; the Cricket Meet lies 100 days back, as
		// pastEventsAreTheEnrolledOnes shows.
		assertFalse(shown.contains("STAR Movie Premiere") || shown.contains("STAR Cricket Meet"));
		Activity details = item(list, 0);
		assertTrue(details instanceof event_upcoming_details);
		LocalDate day = LocalDate.now().plusDays(12);
		assertTrue(Flow.texts(details).containsAll(Arrays.asList("STAR Music Night", day + " 07:00 PM", "Bangabandhu Convention Centre, Dhaka")));
		details.findViewById(R.id.submitBtn).performClick();
		Activity terms = Flow.until(event_TnC.class);
		assertTrue(Flow.texts(terms).contains("GP STAR event terms: one enrolment per three months; seats are limited and given first come, first served."));
		terms.findViewById(R.id.submitText).performClick();
		assertNull(Flow.nextIntent(500)); // box not ticked

		Activity answer = register(terms);
		assertTrue(answer instanceof Confirm_window);
		assertTrue(Flow.texts(answer).contains("REGISTRATION SUCCESSFULL"));
		List<ShadowContentResolver.InsertStatement> inserts = shadowOf(answer.getContentResolver()).getInsertStatements();
		// The last insert the shadow resolver recorded is taken to be the app's calendar entry.
		ShadowContentResolver.InsertStatement entry = inserts.get(inserts.size() - 1);
		assertEquals(CalendarContract.Events.CONTENT_URI, entry.getUri());
		ContentValues v = entry.getContentValues();
		// 07:00 PM on that day in the default zone, as epoch milliseconds; the entry must end
		// 3600000 ms, one hour, later.
		long start = day.atTime(LocalTime.of(19, 0)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		assertEquals("STAR Music Night", v.getAsString(CalendarContract.Events.TITLE));
		assertEquals(start, (long) v.getAsLong(CalendarContract.Events.DTSTART));
		assertEquals(start + 3600000, (long) v.getAsLong(CalendarContract.Events.DTEND));
		// 5 is the only id the Calendars provider returns.
		assertEquals(5, (long) v.getAsLong(CalendarContract.Events.CALENDAR_ID));
	}

	/** The phone's calendars: one, with the id 5, that takes new entries. */
	public static class Calendars extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		/**
		 * Every query gets the same single row, whatever the projection, selection or order.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { CalendarContract.Calendars._ID });
			c.addRow(new Object[] { 5 });
			return c;
		}

		public Uri insert(Uri uri, ContentValues values) {
			// Stores nothing and hands back the URI with id 1; the test reads the values from the
			// shadow resolver instead.
			return ContentUris.withAppendedId(uri, 1);
		}

		public String getType(Uri uri) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void registrationAnswersByTheServerRules() throws Exception {
		// Both numbers need a complete profile to get past the profile check to the enrolment
		// rules.
		profile(FIRST);
		profile(SECOND);
		Activity first = events(FIRST, "Platinum", 0);
		Activity golf = terms(first, 1); // the event with a single seat
		assertMessage(register(golf), Confirm_window.class, "REGISTRATION SUCCESSFULL");
		// The same terms screen is submitted again for the same event.
		assertMessage(register(golf), Alert_window.class, "You have already enrolled for this event.");
		// A second event within three months of the first enrolment is refused.
		assertMessage(register(terms(first, 0)), Alert_window.class,
				"You are not allowed to register more than once within three months of your first enrollment.");
		// FIRST took the only golf seat, so SECOND is answered on Confirm_window, but with the
		// seats-booked text.
		assertMessage(register(terms(events(SECOND, "Platinum", 0), 1)), Confirm_window.class, "All the seats for the events are booked!");
		// SILVER has no complete profile, so it is stopped on Event_allert2.
		assertMessage(register(terms(events(SILVER, "Silver", 0), 0)), Event_allert2.class,
				"Your profile is not complete. Please complete your profile to register any event.");
	}

	@Test
	public void pastEventsAreTheEnrolledOnes() throws Exception {
		Activity list = events(Flow.STAR, "Platinum", R.id.field2);
		assertTrue(list instanceof event_past);
		assertTrue(Flow.texts(list).contains("STAR Cricket Meet"));
		ListView lv = (ListView) list.findViewById(R.id.listView1);
		int pos = 0;
		// The loop has no bound: the contains check above ensures the item is in the list.
		while (!((com.ixronix.datastructure.Event) lv.getItemAtPosition(pos)).getName().equals("STAR Cricket Meet"))
			pos++;
		Activity details = item(list, pos);
		assertTrue(details instanceof event_past_details);
		assertTrue(Flow.texts(details).containsAll(Arrays.asList("STAR Cricket Meet", LocalDate.now().minusDays(100) + " 04:00 PM")));
		// Details of a past event hide the register button.
		assertFalse(details.findViewById(R.id.submitBtn).isShown());

		Activity none = events(SILVER, "Silver", R.id.field2);
		// SILVER has no past enrolments, so the past tab opens No_Data.
		assertTrue(none instanceof No_Data);
		assertTrue(Flow.texts(none).contains("No Past Enrolled Events!"));
	}

	/** The saved user's HomeScreen; a second user in the same test replaces the first. */
	private static HomeScreen home(String msisdn, String badge) throws Exception {
		// With the database deleted, savedUser leaves a single contact, whoever was saved before.
		RuntimeEnvironment.getApplication().deleteDatabase("gpstarManager");
		// The 0 keeps the saving in this month, so the app takes the user as STAR without asking
		// the server again.
		Flow.savedUser(msisdn, "TRUE", badge, 0);
		Flow.open(HomePage.class);
		HomeScreen home = (HomeScreen) Flow.until(HomeScreen.class);
		// Drains the intents that follow HomeScreen until 300 ms pass with none.
		while (Flow.nextIntent(300) != null)
			; // the incomplete-profile notice
		return home;
	}

	/** Events from the user's HomeScreen; with a tab (field1 upcoming, field2 past), what it opens. */
	private static Activity events(String msisdn, String badge, int tab) throws Exception {
		home(msisdn, badge).findViewById(R.id.event).performClick();
		Activity first = Flow.until(event_first.class);
		if (tab == 0)
			return first;
		first.findViewById(tab).performClick();
		return Flow.next(5000);
	}

	private static Activity item(Activity list, int pos) throws Exception {
		ListView lv = (ListView) list.findViewById(R.id.listView1);
		// pos serves both as the adapter position and as the index of the visible child; the two
		// match while the list shows its first item at the top.
		lv.performItemClick(lv.getChildAt(pos), pos, lv.getItemIdAtPosition(pos));
		return Flow.next(5000);
	}

	private static Activity terms(Activity first, int pos) throws Exception {
		first.findViewById(R.id.field1).performClick();
		// Opens the upcoming list, then the details of the item at pos, then that item's register
		// button.
		item(Flow.until(event_upcoming.class), pos).findViewById(R.id.submitBtn).performClick();
		return Flow.until(event_TnC.class);
	}

	private static Activity register(Activity terms) throws Exception {
		CheckBox box = (CheckBox) terms.findViewById(R.id.checkBox1);
		// performClick toggles the box, so it is ticked only when unticked; a second register on
		// the same screen would otherwise untick it.
		if (!box.isChecked())
			box.performClick();
		terms.findViewById(R.id.submitText).performClick();
		return Flow.next(5000);
	}

	private static void assertMessage(Activity a, Class<?> screen, String text) {
		assertTrue(a.getClass().getSimpleName(), screen.isInstance(a));
		assertTrue(Flow.texts(a).toString(), Flow.texts(a).contains(text));
	}

	/** Completes the number's profile on the server (the seed has one complete profile; the rules need two numbers past the check). */
	private static void profile(String msisdn) {
		assertEquals("success", new JSONParser().requestPost(AppUrl.profile_add,
				"MSISDN=" + msisdn + "&Name=Test&Sex=Male&DOB=1990-01-01&Email=test@mail.example&Profession=1&PInterest=1"));
	}

	/** Opens a choice list of the form and picks an item; returns the items offered. */
	private static List<String> choose(Activity form, int field, int spinner, int pos) {
		// The click on the field brings up its list, and the idle lets that finish before the
		// spinner is read.
		form.findViewById(field).performClick();
		Flow.idle();
		Spinner s = (Spinner) form.findViewById(spinner);
		List<String> items = new ArrayList<String>();
		// The items are collected before the selection, so the full list offered is returned.
		for (int i = 0; i < s.getCount(); i++)
			items.add(String.valueOf(s.getItemAtPosition(i)));
		s.setSelection(pos);
		Flow.idle();
		return items;
	}

	private static void date(Activity form, LocalDate day) {
		// Robolectric's framework clock starts in 1970, the app's is real: the picker (min date: the app's now) needs them
		// in step, with a minute's lead for the seconds Robolectric takes to build it
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 60000);
		form.findViewById(R.id.date).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog counts months from 0, so March, month 3, is passed as 2.
		d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Flow.idle();
	}

	private static Activity book(Activity form) throws Exception {
		form.findViewById(R.id.submitBtn).performClick();
		Flow.until(service_confirm.class).findViewById(R.id.submitBtn).performClick();
		Activity a;
		// Skips any HomeScreen that opens after the confirm and returns the first other screen, or
		// whatever Flow.next gives once 5 s pass without a screen.
		while ((a = Flow.next(5000)) instanceof HomeScreen)
			;
		return a;
	}
}
