package com.ixronix.gpstar;

// HomeScreen leaves the service terms here; no screen of the app opens service_TnC
public class service_TnC {
	public static String msg = "";
}
