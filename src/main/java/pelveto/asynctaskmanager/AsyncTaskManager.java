/*
 * Runs a Task behind a progress dialog the user cannot cancel. setupTask registers this manager as
 * the task's tracker and starts it. Each progress message updates the dialog and shows it if
 * hidden. Completion dismisses the dialog, hands the task to the listener, then drops the
 * reference.
 */
package pelveto.asynctaskmanager;

import android.app.ProgressDialog;
import android.content.Context;

public class AsyncTaskManager implements IProgressTracker {

	private final OnTaskCompleteListener mTaskCompleteListener;
	private final ProgressDialog mProgressDialog;
	private Task mAsyncTask;

	public AsyncTaskManager(Context context, OnTaskCompleteListener taskCompleteListener) {
		mTaskCompleteListener = taskCompleteListener;
		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCancelable(false);
	}

	public void setupTask(Task asyncTask) {
		mAsyncTask = asyncTask;
		mAsyncTask.setProgressTracker(this);
		mAsyncTask.execute();
	}

	@Override
	public void onProgress(String message) {
		mProgressDialog.setMessage(message);
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	@Override
	public void onComplete() {
		mProgressDialog.dismiss();
		mTaskCompleteListener.onTaskComplete(mAsyncTask);
		mAsyncTask = null;
	}
}
