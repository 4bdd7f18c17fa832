/*
 * Holds the app's shared state as static fields: record lists for events, offers, alerts, profile
 * choices, appointments, banking and police data, plus the last location and fixed picker values.
 * Every field is global and mutable, so a screen that fills or clears a list changes what every
 * other screen sees. The lists start empty and hold only what has been added to them.
 */
package com.ixronix.gpstar;

import android.net.Uri;

import com.ixronix.datastructure.AlertData;
import com.ixronix.datastructure.Bank;
import com.ixronix.datastructure.Detailsstructure;
import com.ixronix.datastructure.District;
import com.ixronix.datastructure.Division;
import com.ixronix.datastructure.Event;
import com.ixronix.datastructure.Interest;
import com.ixronix.datastructure.Offer;
import com.ixronix.datastructure.Plist;
import com.ixronix.datastructure.Police;
import com.ixronix.datastructure.Police_Details;
import com.ixronix.datastructure.Profession;
import com.ixronix.datastructure.SVC;
import com.ixronix.datastructure.Thana;
import com.ixronix.datastructure.TimeTable;
import com.ixronix.datastructure.gpc;
import com.ixronix.datastructure.near;
import com.ixronix.datastructure.probArea;
import com.ixronix.foody.Foody_Offer;

import java.util.ArrayList;

public class AppData {
	
	public static ArrayList<Profession> professionList = new ArrayList<Profession>();
	public static ArrayList<Interest> interestList = new ArrayList<Interest>();
	public static ArrayList<gpc> gpcList = new ArrayList<gpc>();
	public static ArrayList<SVC> svcList = new ArrayList<SVC>();
	public static ArrayList<probArea> probAreaList = new ArrayList<probArea>();
	public static ArrayList<TimeTable> timeList = new ArrayList<TimeTable>();
	public static ArrayList<Event> upcomingEvent = new ArrayList<Event>();
	public static ArrayList<Event> pastEvent = new ArrayList<Event>();	
	public static ArrayList<Offer> offer = new ArrayList<Offer>();
	public static ArrayList<near> nearYou = new ArrayList<near>();
	public static ArrayList<AlertData> alert = new ArrayList<AlertData>();

	/**
	 * Offers in the Foody_Offer form, the list type that Offer_Adapter takes and displays.
	 */
	public static ArrayList<Foody_Offer> foody_offer = new ArrayList<Foody_Offer>();
	
	public static Uri passUri = null;
	
	/**
	 * Latitude and longitude start at 0.00, which is itself a valid coordinate, so a zero pair
	 * looks the same as a location that was never set.
	 */
	public static double lat=0.00, lon =0.00;
	
	public static String[] Sex = {"Male", "Female", "Other"}, about ={"Male", "Female", "Other"};
	public static String[] Interest = {"Music", "Literature", "Sports", "Travel", "Food", "Drama"};
	/**
	 * Day choices are two-digit strings, so index i holds day i+1; for example date[4] is "05".
	 */
	public static String [] date =  {"01", "02","03","04","05","06","07","08","09","10",
			"11","12","13","14","15","16","17","18","19","20",
			"21","22","23","24","25","26","27","28","29","30","31"};
	/**
	 * Month choices follow the same pattern, with month[11] being "12".
	 */
	public static String [] month =  {"01", "02","03","04","05","06","07","08","09","10",
			"11","12"};
	
	public static int not =0;
	
	// For Banking, ATM, Police
	
	public static ArrayList<Bank> bank =new ArrayList<Bank>();
	public static ArrayList<Division> div = new ArrayList<Division>();
	public static ArrayList<District> dist =new ArrayList<District>();
	
	
	public static ArrayList<Thana> thana = new ArrayList<Thana>();
	public static ArrayList<Plist> plist = new ArrayList<Plist>();
	public static ArrayList<Detailsstructure> details = new ArrayList<Detailsstructure>();
	public static ArrayList<Police> polist = new ArrayList<Police>();
	public static ArrayList<Police_Details> police = new ArrayList<Police_Details>();
	
	
	/**
	 * Page totals for the police and ATM lists start at 1, not 0.
	 */
	public static int policeTotalPage = 1, atmTotalPage = 1;

}
