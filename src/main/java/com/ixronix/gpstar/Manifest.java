/*
 * Exposes Android permission names as string constants, grouped under a nested permission class
 * for lookup.
 */
package com.ixronix.gpstar;

public final class Manifest 
{
	public static final class permission 
	{
		public static final String MAPS_RECEIVE = "com.example.hellogooglemap.permission.MAPS_RECEIVE";
		public static final String C2D_MESSAGE = "com.ixronix.gpstar.permission.C2D_MESSAGE";
	}
}
