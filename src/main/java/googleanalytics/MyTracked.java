/*
 * Sends one analytics event through the tracker that the application returns for the given
 * resource; the activity's application must be a CoreApplication or the cast throws.
 */
package googleanalytics;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixronix.gpstar.CoreApplication;

public class MyTracked {

	public static void EventTracking(Activity activity, String category, String action, String label, int trackerXml) {
		Tracker t = ((CoreApplication) activity.getApplication()).getTracker(trackerXml);
		t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
	}
}
