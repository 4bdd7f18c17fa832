// Stand-in for the app's servers (gpstar, ATM and police providers, STAR offers, directions, foody): state in memory, seed in seed.json.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class StandInServer {

	static final String IMG = "http://127.0.0.1/img/";
	static final String[] PROFILE = { "Name", "Sex", "DOB", "Email", "Profession", "PInterest" };
	static final String[] PERSON = { "NAME:", "SEX:", "DOB:", "EMAIL:", "PROFESSION:", "PINTEREST:", "IMG:" };
	static final SecureRandom rnd = new SecureRandom();
	static boolean started;
	static JSONObject seed;
	static final Map<String, Map<String, String>> profiles = new HashMap<>();
	static final Map<String, byte[]> uploads = new HashMap<>();
	static final List<String[]> enrolments = new ArrayList<>(); // msisdn, event id, epoch day
	static final Map<String, String> bookings = new HashMap<>(); // "centre|date|time" -> msisdn

	public static synchronized void start() {
		if (started)
			return;
		try {
			seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/standin/seed.json")), StandardCharsets.UTF_8));
			JSONObject ps = seed.getJSONObject("profiles");
			for (java.util.Iterator<String> it = ps.keys(); it.hasNext();) {
				String m = it.next();
				Map<String, String> p = profile(m);
				JSONObject o = ps.getJSONObject(m);
				for (String k : PROFILE)
					if (o.has(k))
						p.put(k, o.getString(k));
				if (o.has("Img"))
					p.put("IMG", IMG + o.getInt("Img") + ".png");
			}
			JSONArray en = seed.getJSONArray("enrolments");
			for (int i = 0; i < en.length(); i++)
				enrolments.add(new String[] { en.getJSONArray(i).getString(0), en.getJSONArray(i).getString(1), String.valueOf(day(en.getJSONArray(i).getInt(2)).toEpochDay()) });
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			s.createContext("/", StandInServer::handle);
			s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in"); t.setDaemon(true); return t; }));
			Thread t = new Thread(s::start); // the dispatcher thread inherits daemon from its creator
			t.setDaemon(true);
			t.start();
			t.join();
			log("listening on 127.0.0.1:80");
		} catch (BindException e) {
			log("port 80 already bound: an earlier start serves");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		started = true;
	}

	// kept as system properties so that every class loader of the JVM sees them
	public static String lastCode(String msisdn) {
		return System.getProperty("standin.code." + msisdn);
	}

	public static String token(String msisdn) {
		return System.getProperty("standin.token." + msisdn);
	}

	static void log(String s) {
		System.out.println("[stand-in] " + s);
	}

	static void handle(HttpExchange x) {
		try {
			String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
			String path = x.getRequestURI().getPath(), type = x.getRequestHeaders().getFirst("Content-Type");
			byte[] body = x.getRequestBody().readAllBytes();
			Map<String, String> p = new HashMap<>();
			Map<String, byte[]> files = new HashMap<>();
			form(p, x.getRequestURI().getRawQuery());
			boolean multi = type != null && type.startsWith("multipart/");
			if (multi)
				multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), p, files);
			else
				form(p, new String(body, StandardCharsets.UTF_8));
			log(x.getRequestMethod() + " " + host + x.getRequestURI() + " " + (multi ? p + " files " + files.keySet() : new String(body, StandardCharsets.UTF_8)));
			if ((host + path).equals(System.getProperty("standin.down"))) { // a test's outage of this service
				x.sendResponseHeaders(503, -1);
				return;
			}
			Object r;
			synchronized (StandInServer.class) {
				r = route(host, path, p, files);
			}
			byte[] out = r instanceof byte[] ? (byte[]) r : String.valueOf(r).getBytes(StandardCharsets.UTF_8);
			String s = String.valueOf(r);
			x.getResponseHeaders().set("Content-Type", r instanceof byte[] ? (path.endsWith(".png") ? "image/png" : "image/jpeg")
					: s.startsWith("{") ? "application/json; charset=utf-8" : s.startsWith("<") ? "text/xml; charset=utf-8" : "text/html; charset=utf-8");
			if (r == null)
				out = "Not Found".getBytes(StandardCharsets.UTF_8);
			x.sendResponseHeaders(r == null ? 404 : 200, out.length);
			x.getResponseBody().write(out);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				x.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			x.close();
		}
	}

	static void form(Map<String, String> p, String s) {
		if (s == null || s.isEmpty())
			return;
		for (String kv : s.split("&")) {
			String[] a = kv.split("=", 2);
			p.put(URLDecoder.decode(a[0], StandardCharsets.UTF_8), a.length > 1 ? URLDecoder.decode(a[1], StandardCharsets.UTF_8) : "");
		}
	}

	// parts as text fields, or as files when they carry a filename
	static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0)
				continue;
			String head = part.substring(0, h), data = part.substring(h + 4);
			if (data.endsWith("\r\n"))
				data = data.substring(0, data.length() - 2);
			String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
			if (head.contains("filename="))
				files.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
			else
				p.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
	}

	static Object route(String host, String path, Map<String, String> p, Map<String, byte[]> files) throws Exception {
		String m = p.get("MSISDN");
		if (host.equals("127.0.0.1") && path.startsWith("/img/"))
			return image(path.substring(5));
		switch (host + path) {
		case "127.0.0.1/gpstar/tnc.php":
			return seed.getJSONObject("tnc").optString(String.valueOf(p.get("id")), null);
		case "127.0.0.1/gpstar/StarBadge/StarCheckMobile.php":
			String code = String.format("%06d", rnd.nextInt(1000000));
			System.setProperty("standin.code." + m, code);
			log("SMS to " + m + ": " + code);
			return wrap("starcheck", List.of(star(m).put("smsstatus", "SUCCESS")));
		case "127.0.0.1/gpstar/StarBadge/reCheck.php":
			return wrap("starcheck", List.of(star(m)));
		case "127.0.0.1/gpstar/StarBadge/rndchk.php":
			return lastCode(m) != null && lastCode(m).equals(p.get("RNDNO")) ? "authorized" : "unauthorized";
		case "127.0.0.1/gpstar/profile/checkExist.php":
			for (String k : PROFILE)
				if (profile(m).getOrDefault(k, "").isEmpty())
					return "false";
			return "true";
		case "127.0.0.1/gpstar/profile/ViewProfMobile.php":
			if (!seed.getJSONObject("stars").has(String.valueOf(m))) // profiles and alerts are kept for STAR numbers only
				return wrap("Person", List.of());
			JSONObject person = new JSONObject();
			for (int i = 0; i < PERSON.length; i++)
				person.put(PERSON[i], profile(m).getOrDefault(i < PROFILE.length ? PROFILE[i] : "IMG", "null"));
			return wrap("Person", List.of(person));
		case "127.0.0.1/gpstar/profile/AddProfileMobile.php":
			for (String k : PROFILE)
				if (p.containsKey(k))
					profile(m).put(k, p.get(k));
			if (files.containsKey("photoname")) {
				String name = "u" + (uploads.size() + 1) + ".jpg";
				uploads.put(name, files.get("photoname"));
				profile(m).put("IMG", IMG + name);
			}
			return "success";
		case "127.0.0.1/gpstar/profile/ViewProffesion.php":
			return wrap("profession", rows("professions", "Id", "Name"));
		case "127.0.0.1/gpstar/profile/ViewPInterest.php":
			return wrap("interest", rows("interests", "Id", "Name"));
		case "127.0.0.1/gpstar/appoinment/GPCMobile.php":
			return wrap("gpc", rows("gpc", "Id", "Name"));
		case "127.0.0.1/gpstar/appoinment/SvcTypeMobile.php":
			return wrap("svctype", rows("svctype", "Id", "Name"));
		case "127.0.0.1/gpstar/appoinment/ProbAreaMobile.php":
			return wrap("probarea", rows("probarea", "Id", "Svc", "Name"));
		case "127.0.0.1/gpstar/appoinment/GPCTimeMobile.php":
			return wrap("timegpc", rows("timegpc", "Id", "GPC", "Time"));
		case "127.0.0.1/gpstar/appoinment/AppoinmentMobile.php":
			String slot = p.get("GPC") + "|" + p.get("DATE") + "|" + p.get("TIME");
			if (bookings.containsKey(slot))
				return "booked";
			bookings.put(slot, m + " SVC " + p.get("SVC") + " PROB " + p.get("PROB"));
			return "success";
		case "127.0.0.1/gpstar/e-inv/EventMobile.php":
			List<JSONObject> ev = new ArrayList<>();
			for (JSONObject e : objects("events"))
				ev.add(event(e));
			return wrap("event", ev);
		case "127.0.0.1/gpstar/e-inv/EventMobileEnrolled.php":
			List<JSONObject> mine = new ArrayList<>();
			for (String[] e : enrolments)
				if (e[0].equals(m))
					mine.add(event(eventById(e[1])));
			return wrap("eventenroll", mine);
		case "127.0.0.1/gpstar/e-inv/EventRegistrationMobile.php":
			return enrol(m, p.get("eventid"));
		case "127.0.0.1/gpstar/e-alert/pushMobile.php":
			List<JSONObject> al = new ArrayList<>();
			for (JSONObject a : seed.getJSONObject("stars").has(String.valueOf(m)) ? objects("alerts") : List.<JSONObject>of())
				al.add(o("Id", a.get("Id"), "Name", a.get("Name"), "Desc", a.get("Desc"), "IMG:", img(a.getInt("Img")), "From", day(a.getInt("Days")).toString()));
			return wrap("alert", al);
		case "127.0.0.1/gpstar/e-alert/droid/receivetoken.php":
			String token = p.get("token");
			if (m == null || m.isEmpty() || token == null || token.isEmpty())
				return o("message", "Number or token missing", "status", false).toString();
			System.setProperty("standin.token." + m, token);
			return o("message", "Token received", "status", true).toString();
		case "127.0.0.1/gpstar/promotion/PomoMobile.php":
			List<JSONObject> pr = new ArrayList<>();
			for (JSONObject a : objects("promos"))
				pr.add(o("Id", a.get("Id"), "Name", a.get("Name"), "Desc", a.get("Desc"), "GPS", a.get("GPS"), "From", day(a.getInt("From")).toString(),
						"To", day(a.getInt("To")).toString(), "IMG:", img(a.getInt("Img")), "Partner", a.get("Partner")));
			return wrap("promo", pr);
		case "www.telecom.example/RSS/star.json":
		case "www.star-offers.example/RSS/star.json":
			List<JSONObject> so = new ArrayList<>();
			for (JSONObject a : objects("staroffers"))
				so.add(o("title", a.get("title"), "description", a.get("description"), "image", img(a.getInt("image"))));
			return wrap("staroffer", so);
		case "atm.provider.example/mobsvc/Bank.php":
			return wrap("bank", rows("banks", "id", "bankname"));
		case "atm.provider.example/mobsvc/Division.php":
			List<JSONObject> dv = new ArrayList<>();
			for (JSONObject d : rows("divisions", "Id", "DivName"))
				if (!atms(p.get("BankId"), d.getString("Id"), null).isEmpty())
					dv.add(d);
			return wrap("division", dv);
		case "atm.provider.example/mobsvc/District.php":
		case "service.example/mobsvc/District.php":
			List<JSONObject> ds = new ArrayList<>();
			for (JSONArray d : table("districts"))
				if (d.getString(1).equals(p.get("DivId")) && (p.get("BankId") == null || !atms(p.get("BankId"), d.getString(1), d.getString(0)).isEmpty()))
					ds.add(o("Id", d.get(0), "DistName", d.get(2)));
			return wrap("district", ds);
		case "listing.example/mobsvc/ListGP.php":
			List<JSONObject> at = new ArrayList<>();
			for (JSONArray a : atms(p.get("Bank"), p.get("DivId"), p.get("DistId")))
				at.add(o("Id", a.get(0), "bankname", find("banks", a.getString(1)).get(1), "address", a.get(4), "latitude", a.get(6), "longitude", a.get(7)));
			return page("atmlist", at, p.get("page"), 20);
		case "listing.example/mobsvc/Details.php":
			JSONArray a = find("atms", p.get("Id"));
			return a == null ? null : wrap("atmdetails", List.of(o("Id", a.get(0), "Address", a.get(4), "Location", a.get(5), "latitude", a.get(6), "longitude", a.get(7))));
		case "police-service.example/mobsvc/ListGP.php":
			List<JSONObject> ps = new ArrayList<>();
			for (JSONArray s : table("police"))
				if (s.getString(1).equals(p.get("DivId")) && blankOr(p.get("DistId"), s.getString(2)))
					ps.add(o("Id", s.get(0), "Station", s.get(3), "Address", s.get(4), "phone", s.get(5), "latitude", s.get(7), "longitude", s.get(8)));
			return page("pslist", ps, p.get("page"), 20);
		case "police-service.example/mobsvc/Details.php":
			JSONArray s = find("police", p.get("Id"));
			return s == null ? null : wrap("psdetails", List.of(o("Id", s.get(0), "Station", s.get(3), "Address", s.get(4), "phone", s.get(5), "email", s.get(6), "latitude", s.get(7), "longitude", s.get(8))));
		case "maps.googleapis.com/maps/api/directions/xml":
			return directions(p.get("origin").split(","), p.get("destination").split(","));
		case "foody.example/mobsvc/Offer.php":
			List<JSONObject> of = new ArrayList<>();
			for (JSONArray f : table("foodyoffers")) {
				JSONArray r = find("restaurants", f.getString(0));
				of.add(o("Id", r.get(0), "RestName", r.get(1), "DisAmount", f.get(1), "HomeDelivery", f.get(2), "RestLoc", r.get(2), "RestDistName", r.get(3),
						"Latitude", r.get(6), "Longitude", r.get(7), "Phone", r.get(5), "PageNo", "1", "IMG", img(r.getInt(8)), "DisFrom", f.get(3), "Cusine", f.get(4)));
			}
			return wrap("offer", of);
		case "foody.example/mobsvc/Restaurant.php":
			List<JSONObject> rs = new ArrayList<>();
			for (JSONArray r : table("restaurants"))
				if (blankOr(p.get("LocId"), r.getString(4)))
					rs.add(o("Id", r.get(0), "RestName", r.get(1), "RestLoc", r.get(2), "RestDistName", r.get(3)));
			return page("restaurant", rs, String.valueOf(Integer.parseInt(p.getOrDefault("Page", "0")) * 10), 10);
		case "foody.example/mobsvc/RestaurantDetails.php":
			JSONArray r = find("restaurants", p.get("Id"));
			if (r == null)
				return null;
			List<JSONObject> menu = new ArrayList<>(), cards = new ArrayList<>();
			for (JSONArray e : table("menu"))
				if (e.getString(0).equals(r.getString(0)))
					menu.add(o("MenuName", e.get(1), "Price", e.get(2), "FoodCat", e.get(3), "IMG", img(e.getInt(4))));
			for (JSONArray c : table("cards"))
				if (c.getString(1).equals(r.getString(0)))
					cards.add(o("disId", c.get(0), "resId", c.get(1), "disName", c.get(2), "disCompany", c.get(3), "disPercent", c.get(4), "disValid", c.get(5)));
			return new JSONObject().put("restaurant", new JSONArray(List.of(o("Id", r.get(0), "RestName", r.get(1), "RestLoc", r.get(2), "RestDistName", r.get(3),
					"Phone", r.get(5), "Latitude", r.get(6), "Longitude", r.get(7), "IMG", img(r.getInt(8)))))).put("menu", new JSONArray(menu)).put("card", new JSONArray(cards)).toString();
		default:
			return null;
		}
	}

	static JSONObject star(String m) throws Exception {
		String badge = seed.getJSONObject("stars").optString(String.valueOf(m), "");
		return o("status", badge.isEmpty() ? "FALSE" : "TRUE", "badge", badge);
	}

	static Map<String, String> profile(String m) {
		return profiles.computeIfAbsent(String.valueOf(m), k -> new HashMap<>());
	}

	// checked in this order: already enrolled, within three months of a first enrolment, no seat left
	static String enrol(String m, String id) throws Exception {
		JSONObject ev = eventById(id);
		if (ev == null)
			return null;
		LocalDate today = LocalDate.now();
		boolean already = false, recent = false;
		int taken = 0;
		for (String[] e : enrolments) {
			if (e[1].equals(id))
				taken++;
			if (e[0].equals(m)) {
				already |= e[1].equals(id);
				recent |= LocalDate.ofEpochDay(Long.parseLong(e[2])).plusMonths(3).isAfter(today);
			}
		}
		if (already)
			return "rejected";
		if (recent)
			return "more";
		if (taken >= ev.getInt("Seats"))
			return "booked";
		enrolments.add(new String[] { m, id, String.valueOf(today.toEpochDay()) });
		return "accepted";
	}

	static JSONObject eventById(String id) throws Exception {
		for (JSONObject e : objects("events"))
			if (e.getString("Id").equals(id))
				return e;
		return null;
	}

	static JSONObject event(JSONObject v) throws Exception {
		return o("Id", v.get("Id"), "Name", v.get("Name"), "Desc", v.get("Desc"), "Venue", v.get("Venue"), "Date", day(v.getInt("Days")).toString(),
				"Time", v.get("Time"), "IMG:", img(v.getInt("Img")));
	}

	static List<JSONArray> atms(String bank, String div, String dist) throws Exception {
		List<JSONArray> l = new ArrayList<>();
		for (JSONArray a : table("atms"))
			if (a.getString(1).equals(bank) && a.getString(2).equals(div) && blankOr(dist, a.getString(3)))
				l.add(a);
		return l;
	}

	static boolean blankOr(String want, String have) {
		return want == null || want.isEmpty() || want.equals("null") || want.equals(have);
	}

	// rows from the offset; 20-row lists count matching rows in totalpage, 10-row ones count pages in PageNo
	static String page(String name, List<JSONObject> all, String offset, int size) throws Exception {
		int from = offset == null || offset.isEmpty() ? 0 : Math.max(0, Integer.parseInt(offset));
		List<JSONObject> l = all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
		for (JSONObject j : l)
			if (size == 20)
				j.put("totalpage", String.valueOf(all.size()));
			else
				j.put("PageNo", String.valueOf((all.size() + size - 1) / size));
		return wrap(name, l);
	}

	static String directions(String[] from, String[] to) {
		// Only "lat,lng" pairs are accepted: an address as origin or destination throws
		// NumberFormatException here and the request ends in 500, whereas the Google Directions
		// API geocodes addresses.
		double la1 = Double.parseDouble(from[0]), lo1 = Double.parseDouble(from[1]), la2 = Double.parseDouble(to[0]), lo2 = Double.parseDouble(to[1]);
		double h = Math.pow(Math.sin(Math.toRadians(la2 - la1) / 2), 2)
				+ Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.pow(Math.sin(Math.toRadians(lo2 - lo1) / 2), 2);
		// Great-circle distance by the haversine formula on a sphere of radius 6371 km, not a road
		// distance as the Google Directions API gives; for example, origin 0,0 and destination 1,0
		// give 6371000 × π/180 ≈ 111195 m.
		long d = Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
		// Always one straight step from origin to destination with status OK, and no duration,
		// polyline or instructions, unlike the Google Directions API, which can answer with many
		// steps along roads or with an error status.
		return String.format(Locale.US, "<DirectionsResponse><status>OK</status><route><leg><step><start_location><lat>%s</lat><lng>%s</lng></start_location>"
				+ "<end_location><lat>%s</lat><lng>%s</lng></end_location><distance><value>%d</value></distance></step>"
				+ "<distance><value>%d</value><text>%.1f km</text></distance></leg></route></DirectionsResponse>", from[0], from[1], to[0], to[1], d, d, d / 1000.0);
	}

	// seed pictures are drawn in a colour of their own; uploads are served as they came
	static byte[] image(String name) throws Exception {
		if (uploads.containsKey(name))
			return uploads.get(name);
		if (!name.matches("\\d+\\.png"))
			return null;
		BufferedImage b = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int c = Color.HSBtoRGB(Integer.parseInt(name.replace(".png", "")) * 0.13f, 0.6f, 0.9f);
		for (int y = 0; y < 64; y++)
			for (int x = 0; x < 64; x++)
				b.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? c : 0xFFFFFF);
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		ImageIO.write(b, "png", o);
		return o.toByteArray();
	}

	static String img(int n) {
		return IMG + n + ".png";
	}

	static LocalDate day(int offset) {
		return LocalDate.now().plusDays(offset);
	}

	static JSONObject o(Object... kv) throws Exception {
		JSONObject j = new JSONObject();
		for (int i = 0; i < kv.length; i += 2)
			j.put((String) kv[i], kv[i + 1]);
		return j;
	}

	static String wrap(String name, List<JSONObject> l) throws Exception {
		return new JSONObject().put(name, new JSONArray(l)).toString();
	}

	static List<JSONArray> table(String name) throws Exception {
		List<JSONArray> l = new ArrayList<>();
		JSONArray t = seed.getJSONArray(name);
		for (int i = 0; i < t.length(); i++)
			l.add(t.getJSONArray(i));
		return l;
	}

	static List<JSONObject> objects(String name) throws Exception {
		List<JSONObject> l = new ArrayList<>();
		JSONArray t = seed.getJSONArray(name);
		for (int i = 0; i < t.length(); i++)
			l.add(t.getJSONObject(i));
		return l;
	}

	static JSONArray find(String name, String id) throws Exception {
		for (JSONArray r : table(name))
			if (r.getString(0).equals(id))
				return r;
		return null;
	}

	static List<JSONObject> rows(String name, String... keys) throws Exception {
		List<JSONObject> l = new ArrayList<>();
		for (JSONArray r : table(name)) {
			JSONObject j = new JSONObject();
			for (int i = 0; i < keys.length; i++)
				j.put(keys[i], r.get(i));
			l.add(j);
		}
		return l;
	}
}
