/*
 * Builds and shows a dialog with a single button. status picks the icon: the done image when true,
 * the warning image when false.
 */
package com.ixronix.foody;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixronix.gpstar.R;

public class AlertDialogManager {

	public void showAlertDialog(Context context, String title, String message, boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setIcon(status ? R.drawable.alert_done : R.drawable.alert_warn);
		// A null listener means that pressing OK only dismisses the dialog.
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (DialogInterface.OnClickListener) null);
		alertDialog.show();
	}
}
