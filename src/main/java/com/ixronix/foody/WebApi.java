/*
 * Wraps the Apache HTTP client: getResponse sends a GET and postFeedBack a form-encoded POST, each
 * on a new client that is shut down afterwards, and both turn the response into text through
 * readResponse. The prepareParam methods build the name/value lists that postFeedBack sends as the
 * form body, in the order they were added. Failures are logged and come back as an empty string
 * rather than an exception.
 */
package com.ixronix.foody;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class WebApi {
	
	/**
	 * Returns a new, empty map on each call.
	 */
	public HashMap<String,Integer> getCategoryMap() {		
		return new HashMap<String,Integer>();	

	}	
	
	/**
	 * Returns the response body as text, or "" if the request or the read throws.
	 */
	public String getResponse(String url){				
		String response = "";				
		HttpClient client = new DefaultHttpClient();						
		try {
				HttpGet req = new HttpGet(url);				
				HttpResponse res = client.execute(req);				
				response = readResponse(res);				
		} catch (Exception e) {   e.printStackTrace();	}				
		finally { client.getConnectionManager().shutdown(); } // closes its connection and the response stream
		return response;		
	}	
	
	/**
	 * params are form-encoded as the request body, typically a list built by one of the
	 * prepareParam methods below.
	 */
	public String postFeedBack(String url, ArrayList<NameValuePair> params){				
		String response = "";				
		HttpClient client = new DefaultHttpClient();						
		try {
				HttpPost req = new HttpPost(url);				
				req.setEntity(new UrlEncodedFormEntity(params));				
				HttpResponse res = client.execute(req);				
				response = readResponse(res);				
		} catch (Exception e) { e.printStackTrace();	}				
		finally { client.getConnectionManager().shutdown(); } // closes its connection and the response stream
		return response;	
	}	
	

	/**
	 * Joins the body's lines with "\n" and adds no trailing newline, since readLine drops line
	 * terminators: a body "a\r\nb\n" gives "a\nb". inc only marks the first line, which gets no
	 * leading separator.
	 */
	private String readResponse(HttpResponse res) {

		try {
				String response = ""; String line = ""; int inc = 0;				
				BufferedReader rd = new BufferedReader(new InputStreamReader(res.getEntity().getContent()));								
				while ((line = rd.readLine()) != null) { 
					if(inc == 0){ 
						response += line; 
					} else { 
						response += "\n"+line;	
					}					
					inc ++;					
				}	
				return response;
				
		} catch (Exception e1) {
			try {
				e1.printStackTrace();				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}				
		// Reached only when reading fails, so callers cannot tell a failed read from an empty
		// body.
		return "";
	}	
	
	/**
	 * Fixes the form field names Email, Search and SType for a feedback post.
	 */
	public ArrayList<NameValuePair> prepareParamFeedback(String email,String keyword ,String type){
		ArrayList<NameValuePair> temp = new ArrayList<NameValuePair>();			
		BasicNameValuePair p = new BasicNameValuePair("Email",email);
		temp.add(p);
		BasicNameValuePair p1 = new BasicNameValuePair("Search",keyword);
		temp.add(p1);
		BasicNameValuePair p2 = new BasicNameValuePair("SType",type);
		temp.add(p2);
		return temp;	
	}
	
	/**
	 * Fixes the form field names ResId, Rating and Date, all passed as strings.
	 */
	public ArrayList<NameValuePair> prepareParamRating(String ResId,String Rating ,String Date){
		ArrayList<NameValuePair> temp = new ArrayList<NameValuePair>();			
		BasicNameValuePair p = new BasicNameValuePair("ResId",ResId);
		temp.add(p);
		BasicNameValuePair p1 = new BasicNameValuePair("Rating",Rating);
		temp.add(p1);
		BasicNameValuePair p2 = new BasicNameValuePair("Date",Date);
		temp.add(p2);
		return temp;	
	}
	
	/**
	 * Builds the five form fields name, address, phone, lat and lng; the coordinates arrive
	 * already formatted as strings.
	 */
	public ArrayList<NameValuePair> prepareParamNewRestaurant(String name,String address ,String phone, String lat, String lng){
		ArrayList<NameValuePair> temp = new ArrayList<NameValuePair>();			
		BasicNameValuePair p = new BasicNameValuePair("name",name);
		temp.add(p);
		BasicNameValuePair p1 = new BasicNameValuePair("address",address);
		temp.add(p1);
		BasicNameValuePair p2 = new BasicNameValuePair("phone",phone);
		temp.add(p2);
		BasicNameValuePair p3 = new BasicNameValuePair("lat",lat);
		temp.add(p3);
		BasicNameValuePair p4 = new BasicNameValuePair("lng",lng);
		temp.add(p4);
		return temp;	
	}

	
	public boolean login(String user, String pass){		
		
		return false;
	}

}
