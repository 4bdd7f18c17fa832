package pelveto.asynctaskmanager;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

public abstract class Task extends AsyncTask<Void, String, Boolean> {

	protected final Context mContext;
	protected final Resources mResources;
	protected final String mTitle;
	private Boolean mResult;
	private IProgressTracker mProgressTracker;

	public Task(Context context, Resources resources, String title) {
		mContext = context;
		mResources = resources;
		mTitle = title;
	}

	public void setProgressTracker(IProgressTracker progressTracker) {
		mProgressTracker = progressTracker;
		if (mProgressTracker != null) {
			mProgressTracker.onProgress(mTitle);
		}
	}

	// called from the background work, e.g. while the upload goes on
	public void updateProgress(int percent) {
		publishProgress(mTitle + " " + percent + "%");
	}

	public Boolean getResult() {
		return mResult;
	}

	@Override
	protected void onProgressUpdate(String... values) {
		if (mProgressTracker != null) {
			mProgressTracker.onProgress(values[0]);
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		mResult = result;
		if (mProgressTracker != null) {
			mProgressTracker.onComplete();
		}
		mProgressTracker = null;
	}
}
