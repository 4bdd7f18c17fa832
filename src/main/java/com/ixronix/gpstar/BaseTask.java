/*
 * Base for background jobs. Subclasses do the work in task(), which runs off the main thread. They
 * react in taskOnComplete or taskOnFailure, which run on the main thread after the optional
 * spinner is dismissed. The listener, if one is set, is told after either outcome.
 */
package com.ixronix.gpstar;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import pelveto.task.CustomListener;

public abstract class BaseTask extends AsyncTask<Void, Void, Boolean> {

	Context ctx;
	ProgressDialog pd;
	boolean displayProgress;
	/**
	 * Read in onPreExecute, so any change must come before execute().
	 */
	public String alertMessage = "Please Wait ...";
	public CustomListener listener;

	public BaseTask(Context ctx, boolean displayProgress) {
		this.ctx = ctx;
		this.displayProgress = displayProgress;
	}

	@Override
	protected void onPreExecute() {
		if (displayProgress) {
			pd = new ProgressDialog(ctx);
			pd.setMessage(alertMessage);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setIndeterminate(true);
			pd.show();
		}
	}

	@Override
	protected Boolean doInBackground(Void... max) {
		return task();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// pd stays null when no progress was requested.
		if (pd != null) {
			pd.dismiss();
		}
		// task() returns a primitive boolean, so the unboxed result is never null.
		if (result) {
			taskOnComplete();
		} else {
			taskOnFailure();
		}
		if (listener != null) {
			listener.ModificationMade();
		}
	}

	abstract boolean task();

	abstract boolean taskOnComplete();

	abstract boolean taskOnFailure();

	public abstract void setListener(CustomListener cust);
}
