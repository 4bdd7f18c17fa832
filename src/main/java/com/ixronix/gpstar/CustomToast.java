/*
 * Builds toasts from the custom_toast layout, with the message text upper-cased and an icon picked
 * by a type string from ToastType. customToast shows its toast at once. initiateToast only builds
 * a toast and stores it in the toast field, and displayeToast shows that stored toast later, so
 * initiateToast must run before displayeToast.
 */
package com.ixronix.gpstar;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast {
	

	
	public void customToast(Context context, String txt, String type) {
		
		LayoutInflater inflator = LayoutInflater.from(context);	
		View layout=inflator.inflate(R.layout.custom_toast, null);
		TextView text=(TextView) layout.findViewById(R.id.toast_message);
		text.setText(txt.toUpperCase());
		System.out.println(">>>>>>>>>"+type);
		ImageView img = (ImageView) layout.findViewById(R.id.toast_image);
		// The type is matched against the ToastType constants, and a type that matches none leaves
		// the layout's own image in place.
		if(type == ToastType.done)
			img.setImageResource(R.drawable.alert_done);
		else if(type == ToastType.warn)
			img.setImageResource(R.drawable.alert_warn);
		else if(type == ToastType.fav)
			img.setImageResource(R.drawable.alert_fav);
		
		System.out.println("Custom Toast fired");
		Toast cToast = new Toast(context); 
		cToast.setGravity(Gravity.CENTER, 0, 0);
		cToast.setDuration(Toast.LENGTH_LONG); 
		cToast.setView(layout); 
		cToast.show();
		
	}
	/**
	 * Type strings that callers pass to choose the toast icon.
	 */
	public static class ToastType{
		public static String fav = "fav";
		public static String warn = "warn";
		public static String done = "done";
	}


	public Toast initiateToast(Context context, String txt, String type) {
		
		LayoutInflater inflator = LayoutInflater.from(context);	
		View layout=inflator.inflate(R.layout.custom_toast, null);
		TextView text=(TextView) layout.findViewById(R.id.toast_message);
		text.setText(txt.toUpperCase());
		System.out.println(">>>>>>>>>"+type);
		ImageView img = (ImageView) layout.findViewById(R.id.toast_image);
		if(type == ToastType.done)
			img.setImageResource(R.drawable.alert_done);
		else if(type == ToastType.warn)
			img.setImageResource(R.drawable.alert_warn);
		else if(type == ToastType.fav)
			img.setImageResource(R.drawable.alert_fav);
		
		System.out.println("Custom Toast fired");
		toast = new Toast(context); 
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG); 
		toast.setView(layout); 
		return toast;	
		
	}
	/**
	 * Holds the last toast built by initiateToast. It stays null until that method runs, and each
	 * new call replaces the earlier toast.
	 */
	Toast toast;
	
	public void displayeToast() {
		toast.show();		
	}


}
