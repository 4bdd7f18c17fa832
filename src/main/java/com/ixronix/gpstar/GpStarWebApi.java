/*
 * Sends profile data to the server over HTTP and returns replies as strings. makePost builds form
 * fields and wraps them, with an optional resized photo, in a multipart body whose listener
 * reports the upload percentage to a Task. After the upload it queries the profile status, stores
 * it in preferences and triggers a profile parse. getResponse issues a plain GET. Every request
 * this class sends itself reads its body through readResponse.
 */
package com.ixronix.gpstar;

import android.content.Context;
import android.util.Log;

import com.ixronix.datastructure.PreferenceConnector;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

import pelveto.asynctaskmanager.Task;
import pelveto.xml.JSON;
import pelveto.xml.JSONParser;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

public class GpStarWebApi {

	/**
	 * Returns false if anything throws: a null argument at its equals check, the upload, or the
	 * follow-up calls. True only means every step ran without an exception, because the server's
	 * reply is logged, not inspected.
	 */
	public boolean makePost(final Task task, Context c,String msisdn, String names, String sex,
			String dob, String email, String prof, String inst,
			String fileUri, String action) {

		try {
			String s = "";

			System.out.println("?????  "+inst);
			String url = new String(AppUrl.profile_add);
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			// Fields given as empty strings are left out of the request; Action is always sent,
			// even when empty.
			if (!msisdn.equals(""))
				nameValuePairs.add(new BasicNameValuePair("MSISDN", msisdn));
			if (!names.equals(""))
				nameValuePairs.add(new BasicNameValuePair("Name", names));
			if (!sex.equals(""))
				nameValuePairs.add(new BasicNameValuePair("Sex", sex));
			if (!dob.equals(""))
				nameValuePairs.add(new BasicNameValuePair("DOB", dob));
			if (!email.equals(""))
				nameValuePairs.add(new BasicNameValuePair("Email", email));
			if (!prof.equals(""))
				nameValuePairs.add(new BasicNameValuePair("Profession", prof));
			if (!inst.equals(""))
				nameValuePairs.add(new BasicNameValuePair("PInterest", inst));
			nameValuePairs.add(new BasicNameValuePair("Action", action));

			System.out.println("Test   " + fileUri);

			String fileName = "photoname";
			String type = "image/jpg";
			// May yield null, in which case only the form fields are sent, with no photo part.
			File file = new Functions().resizeImageFile(fileUri);

			HttpParams params = new BasicHttpParams();
			params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
					HttpVersion.HTTP_1_1);

			DefaultHttpClient mHttpClient = new DefaultHttpClient(params);
			HttpPost httppost = new HttpPost(url);
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			final long total;
			// This is the progress denominator: the file's byte length plus the character counts
			// of the fields, with multipart headers not counted. For a 9,000-byte photo and 1,000
			// characters of fields, total is 10,000, and transferred(5000) reports 50.
			if (file != null)
				total = file.length() + msisdn.length() + names.length() + sex.length() + dob.length() + email.length() + prof.length() + inst.length() + action.length();
			else
				total = msisdn.length() + names.length() + sex.length() + dob.length() + email.length() + prof.length() + inst.length() + action.length();

			CustomMultiPartEntity multipartEntity = new CustomMultiPartEntity(
					new CustomMultiPartEntity.ProgressListener() {
						@Override
						public void transferred(long num) {
							task.updateProgress((int) (((float) num / total) * 100f));
						}
					});

			// Every pair, Action included, becomes a text part of the multipart body.
			for (int index = 0; index < nameValuePairs.size(); index++) {
				NameValuePair np = nameValuePairs.get(index);
				String name = np.getName();
				String value = np.getValue();
				multipartEntity.addPart(name, new StringBody(value));
			}

			if (file != null) {
				System.out.println("Test   " + file.getPath());
				ContentBody cbFile = new FileBody(file, type);
				multipartEntity.addPart(fileName, cbFile);
			}

			httppost.setEntity(multipartEntity);

			// Blocks the calling thread until the reply arrives.
			HttpResponse res = mHttpClient.execute(httppost);
            
             s = readResponse(res);
			mHttpClient.getConnectionManager().shutdown(); // its connection is not kept open
			Log.e("UPLOAD_RESPONSE", s);
			System.out.println(">>>>>>>>>>   "+s);
			
		    JSON json = new JSON();
			// Runs only after the upload call returned. Whatever text requestPost gives back is
			// stored under ISCOMPLETE.
			String result =new JSONParser().requestPost(AppUrl.profile_exist, "MSISDN="+msisdn);
			PreferenceConnector.writeString(c, "ISCOMPLETE", result);
			json.parseProfile(AppUrl.profile,c);
			
		} catch (Exception e) {
            e.printStackTrace();
            return false;
        }
		return true;		
	}

	/**
	 * Returns the body of a GET to url, or an empty string if the request or the read throws.
	 */
	public String getResponse(String url) {
		String s = "";
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet req = new HttpGet(url);

			HttpResponse res = httpClient.execute(req);

			s = readResponse(res);

		} catch (Exception e) {
			Log.e(getClass().toString() + "Get Response", e.toString());
			e.printStackTrace();

		}
		return s;
	}

	/**
	 * Performs the same multipart upload as makePost but without a Task. Progress is printed as a
	 * percentage of the file size alone, each field is logged, and any failure yields an empty
	 * string.
	 */
	private String postFileMultipart(String url, File file, String fileName,
			String type, ArrayList<NameValuePair> nameValuePairs) {

		try {
			HttpParams params = new BasicHttpParams();
			params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
					HttpVersion.HTTP_1_1);

			DefaultHttpClient mHttpClient = new DefaultHttpClient(params);
			HttpPost httppost = new HttpPost(url);
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			final long totalSize = file.length();
			CustomMultiPartEntity multipartEntity = new CustomMultiPartEntity(
					new CustomMultiPartEntity.ProgressListener() {
						@Override
						public void transferred(long num) {
							System.out
									.println((int) ((num / (float) totalSize) * 100));
						}
					});

			for (int i = 0; i < nameValuePairs.size(); i++) {
				NameValuePair np = nameValuePairs.get(i);
				String name = np.getName();
				String value = np.getValue();
				multipartEntity.addPart(name, new StringBody(value));
				Log.e("PARAMS", name + "---" + value);
			}

			if (file != null) {
				ContentBody cbFile = new FileBody(file, type);
				multipartEntity.addPart(fileName, cbFile);
			}

			httppost.setEntity(multipartEntity);

			HttpResponse res = mHttpClient.execute(httppost);
			String s = readResponse(res);
			Log.e("UPLOAD_RESPONSE", s);
			return s;

		} catch (Exception e) {
			Log.e("UPLOAD", e.getLocalizedMessage(), e);
			return "";
		}

	}

	/**
	 * Joins the body's lines with their line breaks removed, so a body "ab\ncd" comes back as
	 * "abcd". Bytes are decoded with the platform default charset.
	 */
	private String readResponse(HttpResponse res) {
		BufferedReader rd = null;
		try {
			String s = "";
			String f = "";
			rd = new BufferedReader(new InputStreamReader(res
					.getEntity().getContent()));
			while ((s = rd.readLine()) != null) {
				Log.e("IN READ", s);
				f = f + s;
			}
			return f;
		} catch (Exception e) { // a body that breaks off fails the request: each caller's own catch answers for it
			throw new RuntimeException(e);
		} finally {
			try {
				if (rd != null)
					rd.close(); // with the response's stream
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
