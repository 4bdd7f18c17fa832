package pelveto.asynctaskmanager;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

public abstract class Task extends AsyncTask<Void, String, Boolean> {

	private final String mTitle;
	private Boolean mResult;
	private IProgressTracker mProgressTracker;

	// the context and resources PostTask hands over are not needed here
	public Task(Context context, Resources resources, String title) {
		mTitle = title;
	}

	/**
	 * Attaching shows the title at once; if the task already finished, it completes the tracker
	 * and drops it.
	 */
	public void setProgressTracker(IProgressTracker progressTracker) {
		mProgressTracker = progressTracker;
		if (mProgressTracker != null) {
			mProgressTracker.onProgress(mTitle);
			if (mResult != null) { // finished while no tracker was attached
				mProgressTracker.onComplete();
				mProgressTracker = null;
			}
		}
	}

	// called from the background work, e.g. while the upload goes on
	public void updateProgress(int percent) {
		// "Updating profile..." at 40 gives "Updating profile... 40%".
		publishProgress(mTitle + " " + percent + "%");
	}

	public Boolean getResult() {
		return mResult;
	}

	@Override
	protected void onProgressUpdate(String... values) {
		if (mProgressTracker != null) {
			// Only the first value is shown.
			mProgressTracker.onProgress(values[0]);
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// mResult stays null until the task ends.
		mResult = result;
		if (mProgressTracker != null) {
			mProgressTracker.onComplete();
		}
		// Dropped so that onComplete is called once at most.
		mProgressTracker = null;
	}
}
