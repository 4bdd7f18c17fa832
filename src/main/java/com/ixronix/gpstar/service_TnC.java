package com.ixronix.gpstar;

public class service_TnC extends CustomWindow1 {
	public static String msg = "";
}
