/*
 * Drives the app under Robolectric from its launch intent and checks how registration and start-up
 * routing end, both on screen and in the database. A new user ticks the terms, sends a number,
 * reads the drawn code back from StandInServer and submits it. A saved user, written by
 * Flow.savedUser, is routed at start-up. The helpers chain: numberScreen ends on whichever code
 * screen the number leads to, submitCode on whatever the code answer opens, and assertContact
 * requires exactly one stored Contact carrying today's date.
 */
package com.ixronix.gpstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixronix.datastructure.Contact;
import com.ixronix.datastructure.DatabaseHandler;
import com.ixronix.datastructure.PreferenceConnector;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Registration from the launcher and the start-up routing of a saved user. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	/**
	 * Tests check this with contains, so the toast may carry more text around it.
	 */
	static final String NO_STAR = "NO LONGER A STAR";

	@Before
	public void server() {
		// Runs before every test, so the server behind StandInServer.lastCode and the app's
		// requests is set up before any screen opens.
		Flow.server();
	}

	@Test
	public void starNumberRegistersAndOpensHomeWithStarButtons() throws Exception {
		// The badge checked below shows that this number is known to the server as a Platinum Plus
		// STAR.
		String number = "01711000003";
		Activity code = numberScreen(number);
		// A STAR number leads to starcheck_code, a non-STAR one to starcheck_code_nonstar.
		assertTrue(code instanceof starcheck_code);
		// SUCCESS here means the SMS went out, which is why the resend button is hidden on the
		// next line.
		assertEquals("SUCCESS", PreferenceConnector.readString(RuntimeEnvironment.getApplication(), "IS_SEND", null));
		assertEquals(View.GONE, code.findViewById(R.id.resendBtn).getVisibility());
		// lastCode gives the code the server drew for the number, so no SMS has to be read.
		Activity confirm = submitCode(code, StandInServer.lastCode(number));
		assertTrue(confirm instanceof starCheck_confirm);
		assertTrue(Flow.texts(confirm).contains("CONGRATULATIONS"));
		confirm.findViewById(R.id.okBtn).performClick();
		Activity home = Flow.until(HomeScreen.class);
		assertContact(number, "TRUE", "Platinum Plus");
		// Drops the activities started so far, so each clickAndNext sees only the one its click
		// starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		assertEquals(serviceApointment.class.getName(), clickAndNext(home, R.id.service));
		assertEquals(event_first.class.getName(), clickAndNext(home, R.id.event));
		assertEquals(deals_first.class.getName(), clickAndNext(home, R.id.deals));
	}

	@Test
	public void nonStarNumberRegistersAsNonStar() throws Exception {
		String number = "01811000051";
		Activity code = numberScreen(number);
		assertTrue(code instanceof starcheck_code_nonstar);
		Activity confirm = submitCode(code, StandInServer.lastCode(number));
		assertTrue(confirm instanceof starCheck_confirm_nonstar);
		confirm.findViewById(R.id.okBtn).performClick();
		Activity home = Flow.until(HomeScreen.class);
		// A non-STAR contact has an empty badge, so the joined string in assertContact ends with a
		// space.
		assertContact(number, "FALSE", "");
		for (int id : new int[] { R.id.service, R.id.event, R.id.deals }) {
			home.findViewById(id).performClick();
			assertTrue(Flow.toast(5000).contains(NO_STAR));
			// Each button must start nothing; 300 ms with no intent counts as nothing.
			assertNull(Flow.nextIntent(300));
		}
	}

	@Test
	public void wrongCodeGoesBackToNumberAndResendDrawsNewCode() throws Exception {
		String number = Flow.STAR;
		Activity code = numberScreen(number);
		// The wrong code only has to differ from the drawn one: with 000000 drawn, 111111 is sent.
		String right = StandInServer.lastCode(number), wrong = right.equals("000000") ? "111111" : "000000";
		Activity sorry = submitCode(code, wrong);
		assertTrue(sorry instanceof starCheck_false);
		assertTrue(Flow.texts(sorry).contains("The code is not valid. Try again."));
		sorry.findViewById(R.id.okBtn).performClick();
		assertTrue(Flow.next(5000) instanceof starcheck);

		// the SMS did not go out: the resend button asks StarCheckMobile for a new code
		PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "MSISDN", number);
		PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "IS_SEND", "FAILED");
		// With this cleared, lastCode(number) stays null until the resend draws a new code, which
		// lets the loop below tell when it has arrived.
		System.clearProperty("standin.code." + number);
		Activity resend = Flow.open(starcheck_code.class);
		resend.findViewById(R.id.resendBtn).performClick();
		// Polls every 50 ms for at most 10 s; a code still missing then makes the submit below
		// fail.
		long end = System.currentTimeMillis() + 10000;
		while (StandInServer.lastCode(number) == null && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertTrue(submitCode(resend, StandInServer.lastCode(number)) instanceof starCheck_confirm);
	}

	@Test
	public void oldStarRecheckedTrueRenewsAndGoesHome() throws Exception {
		String number = "01711000004"; // Silver, no profile
		// Saved as an older STAR entry, so start-up asks the server again; the server still
		// answers TRUE, and the contact is rewritten with today's date.
		Flow.savedUser(number, "TRUE", "Silver", 45);
		home();
		assertContact(number, "TRUE", "Silver");
		// No profile exists for this number, so the allert2 notice follows HomeScreen.
		Activity info = Flow.next(5000);
		assertTrue(info instanceof allert2);
		assertTrue(Flow.texts(info).contains("Your profile is not complete. Please complete your profile."));
	}

	@Test
	public void formerStarRecheckedFalseEndsHomeAsNonStarWithoutLoop() throws Exception {
		String number = "01811000052";
		Flow.savedUser(number, "TRUE", "Gold", 30);
		Activity home = home();
		assertContact(number, "FALSE", "");
		// After rechecking to FALSE, no other screen may follow HomeScreen within 2 s; a route
		// back to the recheck would fail here.
		assertNull(Flow.nextIntent(2000));
		home.findViewById(R.id.event).performClick();
		assertTrue(Flow.toast(5000).contains(NO_STAR));
	}

	@Test
	public void refusesUntickedTermsBadNumbersAndBadCodes() throws Exception {
		Flow.open(launcher());
		Activity tnc = Flow.until(StarCheck_TnC.class);
		assertTrue(Flow.texts(tnc).contains("GP STAR registration terms: membership is for GP STAR numbers; the code sent by SMS confirms your number."));
		tnc.findViewById(R.id.submitText).performClick();
		// With the box unticked, submit must open nothing.
		assertNull(Flow.nextIntent(300));
		tnc.findViewById(R.id.checkBox1).performClick();
		tnc.findViewById(R.id.submitText).performClick();
		Activity number = Flow.next(5000);
		// An empty number and a 10-digit one, one digit short of the 11 used elsewhere.
		for (String bad : new String[] { "", "0171100000" }) {
			((EditText) number.findViewById(R.id.name)).setText(bad);
			number.findViewById(R.id.submitBtn).performClick();
			assertEquals("PLEASE ENTER A VALID NUMBER.", Flow.toast(2000));
			assertNull(Flow.nextIntent(300));
		}
		((EditText) number.findViewById(R.id.name)).setText(Flow.STAR);
		number.findViewById(R.id.submitBtn).performClick();
		Activity code = Flow.next(10000);
		// An empty code and a 5-digit one, against the 6 digits of the codes used above.
		for (String bad : new String[] { "", "12345" }) {
			((EditText) code.findViewById(R.id.name)).setText(bad);
			code.findViewById(R.id.submitBtn).performClick();
			assertEquals("PLEASE ENTER A VALID CODE.", Flow.toast(2000));
			assertNull(Flow.nextIntent(300));
		}
	}

	private static Intent launcher() {
		return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ixronix.gpstar");
	}

	/** From the launcher to HomeScreen, failing (not hanging) if the routing loops. */
	private static Activity home() throws Exception {
		Flow.open(launcher());
		// Each of at most four screens gets 10 s, so a looping route ends in the AssertionError
		// below.
		for (int i = 0; i < 4; i++) {
			Activity a = Flow.next(10000);
			if (a instanceof HomeScreen)
				return a;
		}
		throw new AssertionError("start-up never reached HomeScreen");
	}

	/** From the launcher to the code screen, as a new user: terms ticked, number sent. */
	private static Activity numberScreen(String msisdn) throws Exception {
		Flow.open(launcher());
		Activity tnc = Flow.until(StarCheck_TnC.class);
		tnc.findViewById(R.id.checkBox1).performClick();
		tnc.findViewById(R.id.submitText).performClick();
		Activity number = Flow.until(starcheck.class);
		((EditText) number.findViewById(R.id.name)).setText(msisdn);
		number.findViewById(R.id.submitBtn).performClick();
		return Flow.next(10000);
	}

	private static Activity submitCode(Activity screen, String code) throws Exception {
		((EditText) screen.findViewById(R.id.name)).setText(code);
		screen.findViewById(R.id.submitBtn).performClick();
		return Flow.next(10000);
	}

	private static String clickAndNext(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		Intent i = Flow.nextIntent(10000);
		// null when the click started nothing within 10 s.
		return i == null ? null : i.getComponent().getClassName();
	}

	private static void assertContact(String msisdn, String isStar, String badge) {
		List<Contact> all = new DatabaseHandler(RuntimeEnvironment.getApplication()).getAllContacts();
		assertEquals(1, all.size());
		Contact c = all.get(0);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), c.getDate());
		// The three fields are joined into one string, so a failure shows all of them at once.
		assertEquals(msisdn + " " + isStar + " " + badge, c.getPhoneNumber() + " " + c.getIsStar() + " " + c.getBadge());
	}
}
