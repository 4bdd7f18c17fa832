/*
 * Sends this device's push token to the server's receivetoken endpoint and reads back a status
 * flag and message. setData must run before task(), since it builds the form body from the MSISDN
 * stored in preferences and the token. task() stores the raw POST response in jsonData, which
 * taskOnComplete() then parses into Message and Status.
 */
package com.ixronix.gpstar;

import android.content.Context;

import com.ixronix.datastructure.PreferenceConnector;

import java.net.URLEncoder;

import pelveto.task.CustomListener;
import pelveto.xml.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Update_CloudId extends BaseTask{
	
	static final String URL = AppUrl.server + "/e-alert/droid/receivetoken.php";
	String keyword;
	String start = "1";
	String requestString = "";
	public String jsonData = "";
	
	
	
	public String Message = "";
	
	public boolean Status = false;
	
	
	String URL_ = "";
	
	Context c;
	
	public Update_CloudId (Context ctx, boolean displayProgress){
		super(ctx, displayProgress);
		c=ctx;
		alertMessage = "Logging user" ;
	}
	
	public void setData(String email,String cloud_id){
		String MSDIN = PreferenceConnector.readString(c, "MSISDN", null);
		// Only the token is URL-encoded; the MSISDN read from preferences is inserted as stored.
		requestString = "MSISDN="+MSDIN+"&token="+URLEncoder.encode(cloud_id);
		
	}

	@Override
	boolean task() {
		jsonData = new JSONParser().requestPost(URL,requestString);
		
		System.out.println("NNNNNNNNNNN>>>>>>>>>>>>>>>> "+jsonData);
		
		return true;
	}

	@Override
	boolean taskOnComplete() {
		
		
		try {
			// If the response is not JSON or lacks a key, the exception is only printed. Fields
			// not yet set keep their prior values, "" and false on a new instance, and Message can
			// be set while Status is not.
			JSONObject jo = new JSONObject(jsonData);
			Message = jo.getString("message");
			Status = jo.getBoolean("status");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return false;
		
		
		
	}

	@Override
	boolean taskOnFailure() {
		return false;
	}

	@Override
	public void setListener(CustomListener cust) {
		this.listener = cust;
	}
}
