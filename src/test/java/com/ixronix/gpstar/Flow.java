package com.ixronix.gpstar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.datastructure.Contact;
import com.ixronix.datastructure.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Test helper: runs the app's screens the way Android chains them, against the stand-in server. */
public class Flow {

	public static final String STAR = "01711000001", GOLD = "01711000002", NON_STAR = "01811000009";

	public static void server() {
		// System properties outlive a single test, so an outage set by an earlier test is cleared
		// before the server starts.
		down(null);
		StandInServer.start();
	}

	/** Makes the stand-in answer 503 for one host and path (as "host/path"), or for none when null: that service is down. */
	public static void down(String service) {
		if (service == null)
			System.clearProperty("standin.down");
		else
			System.setProperty("standin.down", service);
	}

	/** Creates, starts and resumes the activity the intent names. */
	public static Activity open(Intent intent) throws Exception {
		// The activity class is loaded from the intent's explicit component. nextIntent only hands
		// over intents that have one, because an implicit intent has no component to load.
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	public static Activity open(Class<? extends Activity> c) throws Exception {
		return open(new Intent(RuntimeEnvironment.getApplication(), c));
	}

	/** Waits for the next activity the app starts (on the UI or a background thread) and opens it; null when none. */
	public static Activity next(long timeoutMs) throws Exception {
		Intent i = nextIntent(timeoutMs);
		return i == null ? null : open(i);
	}

	public static Intent nextIntent(long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		// A do-while loop, so the main looper is idled at least once even with a zero timeout.
		do {
			idle();
			Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// getNextStartedActivity removes each intent it returns from the queue. Implicit
			// intents, such as a call, are dropped here, so code that checks them must read the
			// queue before calling this.
			if (i != null && i.getComponent() != null)
				return i;
			// The sleep gives background threads time to post their results before the next idle.
			Thread.sleep(50);
		} while (System.currentTimeMillis() < end);
		return null;
	}

	/** Waits until the app has started the given screen, opening those in between. */
	public static Activity until(Class<? extends Activity> c) throws Exception {
		Activity a;
		// Every screen in between is opened too, since its own onCreate may be what starts the
		// next one. Each step may wait up to 10 s.
		while ((a = next(10000)) != null)
			if (c.isInstance(a))
				return a;
		throw new AssertionError("never reached " + c.getSimpleName());
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until a toast is shown; returns its text. */
	public static String toast(long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		do {
			idle();
			Toast t = ShadowToast.getLatestToast();
			if (t != null) {
				// The reset means the same toast is not returned again by a later call.
				ShadowToast.reset();
				List<String> texts = new ArrayList<String>();
				texts(t.getView(), texts);
				return String.join(" ", texts);
			}
			Thread.sleep(50);
		} while (System.currentTimeMillis() < end);
		return null;
	}

	/** A saved user, as starCheck_confirm leaves it, checked daysAgo days ago. */
	public static void savedUser(String msisdn, String isStar, String badge, int daysAgo) {
		// The multiplier is a long so the product cannot overflow int. For example, 30 days is
		// 2,592,000,000 ms, which is above Integer.MAX_VALUE.
		String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - daysAgo * 86400000L));
		new DatabaseHandler(RuntimeEnvironment.getApplication()).addContact(new Contact(date, msisdn, isStar, badge));
	}

	public static List<String> texts(Activity a) {
		List<String> out = new ArrayList<String>();
		texts(a.getWindow().getDecorView(), out);
		return out;
	}

	static void texts(View v, List<String> out) {
		// A hidden group ends the walk, so none of its children are listed even if they are
		// VISIBLE themselves. Empty texts are skipped. The order is depth first, parent before
		// children.
		if (v == null || v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
	}
}
