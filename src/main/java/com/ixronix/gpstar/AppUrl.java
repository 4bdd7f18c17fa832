/*
 * Collects the server endpoint addresses as constants, most of them built by appending a path to
 * one base address. The base is read once, when the class loads, from the gpstar.server system
 * property, and falls back to a built-in address when that property is unset. Changing the
 * property after the class has loaded has no effect on these values.
 */
package com.ixronix.gpstar;

public class AppUrl {
		
	public static final String server 	 = System.getProperty("gpstar.server", "http://203.0.113.10/gpstar");
	
	/**
	 * The terms link ends in id=, so callers append an identifier; for example tncLink + 5
	 * requests id 5.
	 */
	public static final String tncLink 	 = server + "/tnc.php?id=";
	public static final String event 		 = server + "/e-inv/EventMobile.php";
	public static final String reg_event 	 = server + "/e-inv/EventRegistrationMobile.php";
	public static final String past_event  = server + "/e-inv/EventMobileEnrolled.php";
	public static final String profile 	 = server + "/profile/ViewProfMobile.php";
	public static final String profile_add = server + "/profile/AddProfileMobile.php";
	
	public static final String service_appointment = server + "/appoinment/AppoinmentMobile.php";	
	
	public static final String svcUrl  = server + "/appoinment/SvcTypeMobile.php";
	public static final String gpcUrl  = server + "/appoinment/GPCMobile.php";
	public static final String probUrl = server + "/appoinment/ProbAreaMobile.php";
	public static final String timeUrl = server + "/appoinment/GPCTimeMobile.php";
	
	public static final String professionUrl = server + "/profile/ViewProffesion.php";
	public static final String interestUrl   = server + "/profile/ViewPInterest.php";

	public static final String promotion  = server + "/promotion/PomoMobile.php?fullsite=yes";
	public static final String headerLink = server + "/getheader.php";
	
	public static final String starc 			= server + "/StarBadge/StarCheckMobile.php";
	public static final String starcode 		= server + "/StarBadge/rndchk.php";
	public static final String starrecheck 	= server + "/StarBadge/reCheck.php";	
	public static final String profile_exist  = server + "/profile/checkExist.php";	
	public static final String alert    		= server + "/e-alert/pushMobile.php";
	/**
	 * The offer feed is a fixed absolute address and does not follow the server property.
	 */
	public static final String offer 	= "http://www.star-offers.example/RSS/star.json?fullsite=yes";

}
