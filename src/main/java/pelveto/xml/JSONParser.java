/*
 * Sends postData as a UTF-8 form POST and returns the reply's lines joined by newlines and
 * trimmed. postData goes out exactly as given, so callers must encode it themselves, as in
 * "a=1&b=2".
 */
package pelveto.xml;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JSONParser {

	// form POST; the body as text, or a text starting with "Error" on any failure
	public String requestPost(String url, String postData) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream os = conn.getOutputStream();
			os.write(postData.getBytes("UTF-8"));
			os.close();
			int code = conn.getResponseCode();
			// A 404 reply returns "Error: HTTP 404" without reading the body.
			if (code < 200 || code > 299) {
				conn.disconnect();
				return "Error: HTTP " + code;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
			reader.close();
			conn.disconnect();
			return sb.toString().trim();
		} catch (Exception e) {
			e.printStackTrace();
			if (conn != null)
				conn.disconnect(); // with its streams
			return "Error: " + e.toString();
		}
	}
}
