/*
 * Static helpers that read and write strings and ints in one private SharedPreferences file named
 * by PREF_NAME, so every caller shares the same key space. Writes use commit(), which saves
 * synchronously before returning. Reads return the given default when the key is absent.
 */
package com.ixronix.datastructure;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceConnector {

	public static final String PREF_NAME = "GPSTAR_PREFERENCES";
	public static final int MODE = Context.MODE_PRIVATE;

	public static void writeString(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static String readString(Context context, String key, String defValue) {
		return getPreferences(context).getString(key, defValue);
	}

	public static void writeInteger(Context context, String key, int value) {
		getPreferences(context).edit().putInt(key, value).commit();
	}

	public static int readInteger(Context context, String key, int defValue) {
		return getPreferences(context).getInt(key, defValue);
	}

	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREF_NAME, MODE);
	}
}
