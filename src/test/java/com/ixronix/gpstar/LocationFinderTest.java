/*
 * Drives the location finder end to end under Robolectric. Each test saves a user, walks from
 * HomePage through HomeScreen to Location_first, then into the offers, ATM or police screens. It
 * follows each chain of activities with Flow.until and checks texts, list rows, paging buttons,
 * toasts, call intents and map markers against the local test server's answers. The server is
 * restarted before every test, and Flow.down makes one service answer 503 to test failures. The
 * helpers wait by idling the main looper, because the screens load their data on background
 * threads that post back to it.
 */
package com.ixronix.gpstar;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.ixronix.atm.ATM_Home;
import com.ixronix.atm.ATM_List;
import com.ixronix.atm.ATM_Map;
import com.ixronix.atm.Maap;
import com.ixronix.foody.OfferActivity;
import com.ixronix.foody.Offer_Activity_new;
import com.ixronix.foody.ResturentActivity;
import com.ixronix.foody.ResturentListView;
import com.ixronix.police.PoliceDetails;
import com.ixronix.police.PoliceMap;
import com.ixronix.police.Police_Home;
import com.ixronix.police.Police_List;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The location finder (foody offers, ATMs, police stations). */
@RunWith(RobolectricTestRunner.class)
public class LocationFinderTest {

	@Before
	public void setUp() {
		// Flow.server first clears any service a previous test marked as down, so every test
		// starts with all services answering.
		Flow.server();
	}

	@Test
	public void foodyOffersRestaurantAndPagedList() throws Exception {
		Activity loc = location();
		// field1 leads to the discount offers; Flow.until opens any screens started on the way.
		click(loc, R.id.field1);
		OfferActivity offers = (OfferActivity) Flow.until(OfferActivity.class);
		assertTrue(Flow.texts(offers).containsAll(asList("Available Discount Offers", "Spice Garden", "Thai Orchid", "20%")));
		ListView lv = offers.findViewById(R.id.list);
		// Position and id are both 1, which picks the second offer row.
		lv.performItemClick(null, 1, 1); // Thai Orchid
		ResturentActivity rest = (ResturentActivity) Flow.until(ResturentActivity.class);
		// The restaurant details arrive asynchronously, so the name is awaited before the other
		// texts are checked.
		waitText(rest, R.id.restName, "Thai Orchid");
		assertTrue(Flow.texts(rest).containsAll(asList("Mirpur, Dhaka", "Tom Yum Soup", "Soup: 320", "Green Curry")));
		// Joined with "|" because the gold card text is only part of one TextView's text, while
		// containsAll needs whole texts to match.
		assertTrue(String.join("|", Flow.texts(rest)).contains("Gold card 15"));

		// The offers activity built earlier is still alive under Robolectric, so its button can be
		// clicked after the restaurant screen opened.
		offers.findViewById(R.id.moreRest).performClick();
		ResturentListView list = (ResturentListView) Flow.until(ResturentListView.class);
		ListView rl = list.findViewById(R.id.list);
		// waitCount asserts exactly 10 after waiting, so a first page with more than ten rows
		// fails here.
		waitCount(rl, 10);
		assertEquals("Spice Garden", row(rl, 0, R.id.thananame));
		rl.setSelection(9); // scrolled to the end: the next page is loaded
		// Idling lets the scroll handling run and start the next page request before the top
		// position is read.
		Flow.idle();
		// Recorded before the second page arrives, for comparison once the list has grown from 10
		// to 15 rows.
		int top = rl.getFirstVisiblePosition();
		waitCount(rl, 15);
		Flow.idle();
		assertEquals(top, rl.getFirstVisiblePosition()); // the list stays where the user scrolled to
		// Row 14 is the last of the five rows the second page appended after the first ten.
		assertEquals("Port City Grill", row(rl, 14, R.id.thananame));

		// Opened directly rather than through a click, so the newer offers screen must load the
		// offers on its own.
		Activity again = Flow.open(Offer_Activity_new.class);
		assertTrue(Flow.texts(again).containsAll(asList("Spice Garden", "Thai Orchid", "Royal Biryani")));
	}

	@Test
	public void atmSearchListMapAndPoint() throws Exception {
		// Sets a last known GPS fix, which becomes the route's start and the second marker in
		// assertRoute.
		here(23.7800, 90.4000);
		ATM_List list = atmList();
		ListView lv = list.findViewById(R.id.optionlist);
		// Waiting for the page label ensures the list has been filled before its rows are read.
		waitText(list, R.id.page_no, "Page: 1 of 3");
		assertEquals("Gulshan Branch Booth 1, Gulshan", row(lv, 0, R.id.thanaaddress));

		// Position 2 is the third booth of page 1.
		lv.performItemClick(null, 2, 2); // Dhanmondi booth 1
		ATM_Map map = (ATM_Map) Flow.until(ATM_Map.class);
		assertEquals("Dutch-Bangla Bank", text(map, R.id.thananame));
		assertEquals("Dhanmondi Branch Booth 1, Dhanmondi", text(map, R.id.addressdetails));
		// assertRoute waits for the directions to arrive, then checks the markers, the route's
		// ends and the distance shown.
		assertRoute(map, new LatLng(23.78, 90.40), new LatLng(23.7471, 90.3752));

		// row builds a fresh row view from the adapter, so the row's map button can be clicked
		// without the row being on screen.
		row(lv, 4).findViewById(R.id.viewmap).performClick(); // Uttara booth 1
		Maap point = (Maap) Flow.until(Maap.class);
		assertEquals("Uttara Branch Booth 1, Uttara", text(point, R.id.dis));
		// The point map is checked for one marker at the booth only; it is not expected to draw a
		// route or mark the user.
		assertEquals(new LatLng(23.8769, 90.3805), map(point).getMarkers().get(0).getPosition());
	}

	@Test
	public void policeSearchDetailsCallAndMap() throws Exception {
		here(23.7800, 90.4000);
		Police_List list = policeList();
		ListView lv = list.findViewById(R.id.optionlist);
		waitText(list, R.id.page_no, "Page: 1 of 2");
		assertEquals("Gulshan Police Station", row(lv, 0, R.id.thananame));

		// The call button starts an ACTION_CALL intent, which assertCall reads from the started
		// activities without opening it.
		row(lv, 1).findViewById(R.id.callpolicd).performClick();
		assertCall("tel:01713000002");
		row(lv, 1).findViewById(R.id.viewlocations).performClick();
		Maap point = (Maap) Flow.until(Maap.class);
		assertEquals("Banani, Dhaka", text(point, R.id.dis));
		// As for ATMs, the point map's first marker is the station's stored position.
		assertEquals(new LatLng(23.7070, 90.3630), map(point).getMarkers().get(0).getPosition());

		// The third station of page 1 opens its details screen.
		lv.performItemClick(null, 2, 2);
		PoliceDetails det = (PoliceDetails) Flow.until(PoliceDetails.class);
		assertTrue(Flow.texts(det).containsAll(asList("Dhanmondi Police Station", "01713000003",
				"oc.dhanmondi@police.example", "Dhanmondi, Dhaka")));
		// The details screen's own call button must dial the number listed among its texts.
		click(det, R.id.call);
		assertCall("tel:01713000003");
		click(det, R.id.detailsmap);
		PoliceMap pmap = (PoliceMap) Flow.until(PoliceMap.class);
		// PoliceMap draws a route from the user the same way ATM_Map does, so assertRoute serves
		// both.
		assertRoute(pmap, new LatLng(23.78, 90.40), new LatLng(23.7140, 90.3660));
	}

	@Test
	public void pagingAndRefusals() throws Exception {
		// ATM: the first page hides "previous", a middle one shows both, the last hides "next"; the pages come from the server
		ATM_List atm = atmList();
		// On the first page morePrev is GONE and moreNext VISIBLE; each page change is requested
		// from the server and awaited through the label.
		assertPage(atm, "Page: 1 of 3", View.GONE, View.VISIBLE);
		click(atm, R.id.moreNext);
		assertPage(atm, "Page: 2 of 3", View.VISIBLE, View.VISIBLE);
		click(atm, R.id.moreNext);
		assertPage(atm, "Page: 3 of 3", View.VISIBLE, View.GONE);
		assertEquals(1, ((ListView) atm.findViewById(R.id.optionlist)).getAdapter().getCount() - 1);
		// Going back from the last page requests page 2 again and shows both buttons.
		click(atm, R.id.morePrev);
		assertPage(atm, "Page: 2 of 3", View.VISIBLE, View.VISIBLE);

		Police_List police = policeList();
		assertPage(police, "Page: 1 of 2", View.GONE, View.VISIBLE);
		click(police, R.id.moreNext);
		assertPage(police, "Page: 2 of 2", View.VISIBLE, View.GONE);
		// The fourth row of police page 2 is read, so that page must hold at least four stations.
		assertEquals("Hazaribagh Police Station", row(police.findViewById(R.id.optionlist), 3, R.id.thananame));

		// refusals: no bank, no division, a division without districts for this bank
		ATM_Home refuse = atmHome();
		// toastAfter resets toasts before clicking, so the returned text comes from this click
		// only; here the division field is tapped before any bank is chosen.
		assertEquals("Please select your Bank", toastAfter(refuse, R.id.division));
		pick(refuse, R.id.bank, R.id.bankSpinner, 1); // BRAC Bank
		assertEquals("Please select your division", toastAfter(refuse, R.id.distict));
		// Submitting without a division gives a differently worded toast than tapping the district
		// field, and both are compared exactly after trimming.
		assertEquals("PLease Select Your Division", toastAfter(refuse, R.id.submitBtn));
		pick(refuse, R.id.division, R.id.divSpinner, 2); // Sylhet
		assertEquals("Sylhet", text(refuse, R.id.division));
		// The district list for this bank and division comes back empty, which leads to this toast
		// instead of a spinner.
		assertEquals("No Data Found! Please Select different Division", toastAfter(refuse, R.id.distict));
		// without a district the whole division is searched: one page, neither button
		click(refuse, R.id.submitBtn);
		// Submitting without a district still opens the list.
		ATM_List one = (ATM_List) Flow.until(ATM_List.class);
		assertPage(one, "Page: 1 of 1", View.GONE, View.GONE);
		assertEquals("Zindabazar Branch Booth 1, Zindabazar", row(one.findViewById(R.id.optionlist), 0, R.id.thanaaddress));
	}

	@Test
	public void atmPickersKeepTheirOwnLists() throws Exception {
		ATM_Home home = atmHome();
		// pick waits until the spinner holds more entries than the index asked for.
		pick(home, R.id.bank, R.id.bankSpinner, 0); // Dutch-Bangla Bank, with booths in four divisions
		pick(home, R.id.division, R.id.divSpinner, 3); // Khulna
		Spinner banks = home.findViewById(R.id.bankSpinner);
		// Tapping the bank field reloads the bank spinner; waiting for three entries shows the
		// list was filled again from the server.
		click(home, R.id.bank); // the bank list again, and the same bank
		waitFor(() -> banks.getCount() == 3);
		banks.setSelection(0);
		Flow.idle();
		// Choosing the same bank again must not reset the division already picked.
		assertEquals("Khulna", text(home, R.id.division));
		click(home, R.id.submitBtn);
		// divID is static on ATM_List, so it can be read straight after submit; the expected id
		// shows the kept division was the one submitted.
		assertEquals("4", ATM_List.divID);
	}

	@Test
	public void aPageThatFailsKeepsTheShownPage() throws Exception {
		here(23.7800, 90.4000);
		ATM_List atm = atmList();
		assertPage(atm, "Page: 1 of 3", View.GONE, View.VISIBLE);
		// Only the ATM listing path answers 503, while every other service keeps answering.
		Flow.down("listing.example/mobsvc/ListGP.php");
		assertEquals("Connectivity problem! Please check your internet connection.", toastAfter(atm, R.id.moreNext));
		// Restored before going on, since the system property is read by every later request.
		Flow.down(null);
		((ListView) atm.findViewById(R.id.optionlist)).performItemClick(null, 2, 2); // a booth of the page still shown
		// A row of page 1 still opens its booth, so the failed request left the shown page and its
		// data in place.
		assertEquals("Dhanmondi Branch Booth 1, Dhanmondi", text(Flow.until(ATM_Map.class), R.id.addressdetails));
		click(atm, R.id.moreNext);
		// The same Next after recovery reaches page 2, so the failure did not advance the page
		// number.
		assertPage(atm, "Page: 2 of 3", View.VISIBLE, View.VISIBLE);

		Police_List police = policeList();
		assertPage(police, "Page: 1 of 2", View.GONE, View.VISIBLE);
		// Now only the police listing path fails.
		Flow.down("police-service.example/mobsvc/ListGP.php");
		assertEquals("Connectivity problem! Please check your internet connection.", toastAfter(police, R.id.moreNext));
		Flow.down(null);
		((ListView) police.findViewById(R.id.optionlist)).performItemClick(null, 2, 2);
		// The third station of page 1 still opens its details after the failure.
		assertTrue(Flow.texts(Flow.until(PoliceDetails.class)).contains("Dhanmondi Police Station"));
		click(police, R.id.moreNext);
		assertPage(police, "Page: 2 of 2", View.VISIBLE, View.GONE);
	}

	@Test
	public void mapsWithoutDirectionsOrDetails() throws Exception {
		here(23.7800, 90.4000);
		// Directions fail from the start, so each map must show its place without any route.
		Flow.down("maps.googleapis.com/maps/api/directions/xml");
		ATM_List list = atmList();
		waitText(list, R.id.page_no, "Page: 1 of 3");
		// Reset before the click so the awaited toast can only come from the map screen.
		ShadowToast.reset();
		((ListView) list.findViewById(R.id.optionlist)).performItemClick(null, 2, 2);
		ATM_Map map = (ATM_Map) Flow.until(ATM_Map.class);
		// The toast follows the map screen's start rather than a click, so it is awaited directly
		// instead of through toastAfter.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Connectivity problem! Please check your internet connection.", ShadowToast.getTextOfLatestToast());
		assertEquals("Dhanmondi Branch Booth 1, Dhanmondi", text(map, R.id.addressdetails));
		// No polyline is drawn when the directions request fails.
		assertTrue(map(map).getPolylines().isEmpty());

		Police_List police = policeList();
		waitText(police, R.id.page_no, "Page: 1 of 2");
		((ListView) police.findViewById(R.id.optionlist)).performItemClick(null, 2, 2);
		// Reset again so the police map's own toast is the one awaited.
		ShadowToast.reset();
		click(Flow.until(PoliceDetails.class), R.id.detailsmap);
		PoliceMap pmap = (PoliceMap) Flow.until(PoliceMap.class);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Connectivity problem! Please check your internet connection.", ShadowToast.getTextOfLatestToast());
		assertTrue(map(pmap).getPolylines().isEmpty());

		// Android brings a details screen back after the app's process was gone: nothing to show, it closes
		AppData.details = null;
		// With both shared fields cleared, these screens find no data, as after a new process.
		AppData.police = null;
		// Each screen must finish itself when opened with no data, rather than drawing.
		for (Class<? extends Activity> c : asList(ATM_Map.class, PoliceDetails.class, PoliceMap.class))
			assertTrue(c.getSimpleName(), Flow.open(c).isFinishing());
	}

	// --- helpers ---

	private Activity location() throws Exception {
		Flow.savedUser(Flow.NON_STAR, "FALSE", "", 0); // the finder is open to every user
		// HomePage is the entry screen; Flow.until opens whatever it starts until HomeScreen
		// appears.
		Flow.open(HomePage.class);
		Activity home = Flow.until(HomeScreen.class);
		// The locations button on HomeScreen leads to Location_first.
		click(home, R.id.locations);
		return Flow.until(Location_first.class);
	}

	private ATM_Home atmHome() throws Exception {
		// field2 on Location_first opens the ATM search.
		click(location(), R.id.field2);
		return (ATM_Home) Flow.until(ATM_Home.class);
	}

	/** The booths of Dutch-Bangla Bank in Dhaka district. */
	private ATM_List atmList() throws Exception {
		// The picks go in this order because each list is requested with the choices made above
		// it.
		ATM_Home home = atmHome();
		pick(home, R.id.bank, R.id.bankSpinner, 0); // Dutch-Bangla Bank
		pick(home, R.id.division, R.id.divSpinner, 0); // Dhaka
		pick(home, R.id.distict, R.id.distSpinner, 0); // Dhaka
		click(home, R.id.submitBtn);
		return (ATM_List) Flow.until(ATM_List.class);
	}

	private Police_List policeList() throws Exception {
		// field3 on Location_first opens the police search.
		click(location(), R.id.field3);
		Police_Home home = (Police_Home) Flow.until(Police_Home.class);
		pick(home, R.id.division, R.id.divSpinner, 0); // Dhaka
		pick(home, R.id.distict, R.id.distSpinner, 0); // Dhaka
		click(home, R.id.submitBtn);
		return (Police_List) Flow.until(Police_List.class);
	}

	/**
	 * Enables GPS and sets its last known fix; it has to run before the list and map screens open
	 * and read it.
	 */
	private static void here(double lat, double lon) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(System.currentTimeMillis());
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
	}

	/** Taps the text field, waits for the spinner's list from the server and picks an entry. */
	private static void pick(Activity a, int field, int spinner, int i) throws Exception {
		// Looked up before the click so the wait condition can read the spinner.
		Spinner s = a.findViewById(spinner);
		click(a, field);
		// After 10 s the wait gives up quietly, and setSelection then fails or picks a wrong entry
		// if the list never arrived.
		waitFor(() -> s.getCount() > i);
		s.setSelection(i);
		Flow.idle();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling runs what the click posted to the main looper before the caller checks anything.
		Flow.idle();
	}

	/** Clicks and returns the text of the (plain) toast that follows. */
	private static String toastAfter(Activity a, int id) throws Exception {
		// Without the reset an older toast would end the wait at once.
		ShadowToast.reset();
		click(a, id);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		// Trimmed so spaces around the toast text do not affect the comparison.
		return ShadowToast.getTextOfLatestToast().trim();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static View row(ListView lv, int pos) {
		// Passing no recycled view makes the adapter build a new row, so rows off screen can be
		// read too.
		return lv.getAdapter().getView(pos, null, lv);
	}

	private static String row(ListView lv, int pos, int id) {
		return ((TextView) row(lv, pos).findViewById(id)).getText().toString();
	}

	/** Runs the main looper until the condition holds (background work posts back to it), at most 10 s. */
	private static void waitFor(BooleanSupplier c) throws Exception {
		// The condition is tested before each idle, with 50 ms sleeps between rounds; after 10 s
		// it stops silently and the caller's assertion reports the failure.
		for (long end = System.currentTimeMillis() + 10000; !c.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50))
			Flow.idle();
	}

	private static void waitText(Activity a, int id, String want) throws Exception {
		// The assertion after the wait reports the actual text if it never matched.
		waitFor(() -> want.equals(text(a, id)));
		assertEquals(want, text(a, id));
	}

	private static void waitCount(ListView lv, int n) throws Exception {
		waitFor(() -> lv.getCount() >= n);
		// Waits for at least n rows, then asserts exactly n, so an extra row fails too.
		assertEquals(n, lv.getCount());
	}

	private static void assertPage(Activity a, String page, int prev, int next) throws Exception {
		waitText(a, R.id.page_no, page);
		assertEquals(prev, a.findViewById(R.id.morePrev).getVisibility());
		assertEquals(next, a.findViewById(R.id.moreNext).getVisibility());
	}

	private static GoogleMap map(FragmentActivity a) {
		// The fragment's GoogleMap holds the markers and polylines the assertions inspect.
		return ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	/** Two markers (the place, then the user), one route from the user to the place, and its distance. */
	private static void assertRoute(FragmentActivity a, LatLng me, LatLng place) throws Exception {
		GoogleMap m = map(a);
		waitFor(() -> !m.getPolylines().isEmpty()); // the route comes over the network
		// Marker order matters: the place is added first, the user second.
		assertEquals(place, m.getMarkers().get(0).getPosition());
		assertEquals(me, m.getMarkers().get(1).getPosition());
		List<LatLng> pts = m.getPolylines().get(0).getPoints();
		assertEquals(me, pts.get(0));
		assertEquals(place, pts.get(pts.size() - 1));
		float[] d = new float[1];
		// distanceBetween writes metres into d[0]; dividing by 1000 compares it with the km shown,
		// within 0.05 km.
		Location.distanceBetween(me.latitude, me.longitude, place.latitude, place.longitude, d);
		String dis = text(a, R.id.dis);
		assertTrue(dis, dis.matches("Distance: [0-9.]+ km \\(approx\\)"));
		// Removing everything but digits and dots leaves the number, so "Distance: 4.2 km
		// (approx)" gives 4.2.
		assertEquals(d[0] / 1000, Double.parseDouble(dis.replaceAll("[^0-9.]", "")), 0.05);
	}

	private static void assertCall(String tel) {
		// Reads the next started intent without opening it, so no call activity starts; if nothing
		// was started, i is null and the test fails here.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, i.getAction());
		assertEquals(tel, i.getDataString());
	}
}
