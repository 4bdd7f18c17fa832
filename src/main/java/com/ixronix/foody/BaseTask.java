/*
 * Runs a subclass's task() on a background thread while an indeterminate spinner dialog is shown.
 * onPreExecute creates and shows the dialog before the work starts, and onPostExecute hides and
 * dismisses it afterwards. Subclasses supply task(), and the dialog is held in pd.
 */
package com.ixronix.foody;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

abstract class BaseTask extends AsyncTask<Void, Void, Void> {

	Context ctx;
	ProgressDialog pd;

	public BaseTask(Context ctx) {

		this.ctx = ctx;

	}

	@Override
	protected Void doInBackground(Void... max) {
		// Any result must be kept by the subclass itself, because the task returns null.
		task();

		return null;
	}

	abstract void task();

	protected void onPostExecute(Void result) {
		Log.e("ASYNC", "POST");
		pd.hide();
		pd.dismiss();

	}

	@Override
	protected void onPreExecute() {
		pd = new ProgressDialog(ctx);
		pd.setTitle("Please Wait ...");
		pd.setMessage("Please Wait .. ");
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setIndeterminate(true);

		pd.show();
	}

	/**
	 * pd exists only after onPreExecute has run; before that it is null and this call throws.
	 */
	public void setMsg(String msg) {

		pd.setMessage(msg);
	}
}
