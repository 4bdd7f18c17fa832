/*
 * Profile editing screen. onCreate fills the fields from PreferenceConnector, loads the profession
 * and interest lists on a thread while either static title array is null, and wires the photo
 * picker and the submit button. Submit builds a PostTask from the fields, the chosen ids and the
 * picked photo path and runs it through AsyncTaskManager, whose onTaskComplete closes the screen
 * on success or shows a connectivity toast.
 */
package com.ixronix.gpstar;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.ixronix.datastructure.PreferenceConnector;
import com.squareup.picasso.Picasso;

import pelveto.asynctaskmanager.AsyncTaskManager;
import pelveto.asynctaskmanager.OnTaskCompleteListener;
import pelveto.asynctaskmanager.Task;
import pelveto.task.PostTask;

public class ProfileView extends CustomWindow1 implements OnTaskCompleteListener {

	/**
	 * Title and id arrays run in parallel, the id for the title at index i sitting at index i;
	 * being static, once set they serve later openings without a reload.
	 */
	public static String[] profAray, profIdAray, interestAray, interestIdAray;

	EditText name, year, email;
	Spinner sex, day, month, prof, interest;
	ImageView photo;
	/**
	 * File path of the picked photo; stays empty when none is picked.
	 */
	String path = "";
	AsyncTaskManager manager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profileview);
		name = (EditText) findViewById(R.id.name);
		year = (EditText) findViewById(R.id.year);
		email = (EditText) findViewById(R.id.email);
		sex = (Spinner) findViewById(R.id.sexSpinner);
		day = (Spinner) findViewById(R.id.dateSpinner);
		month = (Spinner) findViewById(R.id.monthSpinner);
		prof = (Spinner) findViewById(R.id.profSpinner);
		interest = (Spinner) findViewById(R.id.interestSpinner);
		photo = (ImageView) findViewById(R.id.profileImage);
		manager = new AsyncTaskManager(this, this);

		name.setText(PreferenceConnector.readString(this, "NAME", ""));
		email.setText(PreferenceConnector.readString(this, "EMAIL", ""));
		fill(sex, AppData.Sex, null, PreferenceConnector.readString(this, "SEX", ""));
		// DOB is stored as yyyy-MM-dd
		String dob = PreferenceConnector.readString(this, "DOB", "");
		// A stored "1990-05-07" splits into "1990", "05" and "07"; any other length, empty
		// included, gives three empty strings so d[1] and d[2] still exist.
		String[] d = dob.length() == 10 ? dob.split("-") : new String[] { "", "", "" };
		year.setText(d[0]);
		fill(month, AppData.month, null, d[1]);
		fill(day, AppData.date, null, d[2]);
		String img = PreferenceConnector.readString(this, "IMAGE", "");
		if (!img.equals(""))
			Picasso.with(this).load(img).placeholder(R.drawable.loading_1).error(R.drawable.loading_1).into(photo);

		// Loaded off the UI thread while the dialog shows; the spinners are filled only once both
		// arrays are set.
		if (profAray == null || interestAray == null) {
			dialog.show();
			new Thread() {
				public void run() {
					AppData.professionList = jsonEngine.parseProfession(AppUrl.professionUrl);
					AppData.interestList = jsonEngine.parseInterest(AppUrl.interestUrl);
					runOnUiThread(new Runnable() {
						public void run() {
							dialog.dismiss();
							// Arrays still null after the load are reported as a connectivity
							// problem and the two spinners stay empty.
							if (profAray == null || interestAray == null)
								showToast("Connectivity Problem. Please Check your internet connection.");
							else
								fillLists();
						}
					});
				}
			}.start();
		} else
			fillLists();

		photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 1 is the one onActivityResult looks for.
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
			}
		});

		findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String y = year.getText().toString().trim();
				// No year gives an empty DOB; otherwise the year, the month item and the day item
				// are joined by dashes.
				String dob = y.equals("") ? "" : y + "-" + month.getSelectedItem() + "-" + day.getSelectedItem();
				// MSISDN comes from preferences and path is empty without a newly picked photo;
				// the manager runs the task and reports back through onTaskComplete.
				manager.setupTask(new PostTask(ProfileView.this, getResources(), "Updating profile...",
						PreferenceConnector.readString(getApplicationContext(), "MSISDN", ""),
						name.getText().toString().trim(), sex.getSelectedItem().toString(), dob,
						email.getText().toString().trim(), pick(prof, profIdAray),
						pick(interest, interestIdAray), path, "update"));
			}
		});
	}

	void fillLists() {
		fill(prof, profAray, profIdAray, PreferenceConnector.readString(this, "PROF", ""));
		fill(interest, interestAray, interestIdAray, PreferenceConnector.readString(this, "INTEREST", ""));
	}

	// selects the stored value, given either as the title or as the id
	void fill(Spinner s, String[] items, String[] ids, String value) {
		// ids, when given, must be at least as long as items; the loop does not stop at a match,
		// so the last matching index stays selected.
		s.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner, items));
		for (int i = 0; i < items.length; i++)
			if (items[i].equals(value) || (ids != null && ids[i].equals(value)))
				s.setSelection(i);
	}

	String pick(Spinner s, String[] ids) {
		int i = s.getSelectedItemPosition();
		// A spinner with no items reports -1, as before the lists have loaded; that gives an empty
		// id and ids is not read.
		return i < 0 ? "" : ids[i];
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			AppData.passUri = data.getData();
			// Asks the media store for the file path; when no row comes back, the URI's own path
			// is used.
			Cursor cursor = getContentResolver().query(AppData.passUri,
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst())
				path = cursor.getString(0);
			else
				path = AppData.passUri.getPath();
			if (cursor != null)
				cursor.close();
			Picasso.with(this).load(AppData.passUri).fit().centerCrop().into(photo);
		}
	}

	@Override
	public void onTaskComplete(Task task) {
		// Boolean.TRUE.equals also treats a null result as failure.
		if (Boolean.TRUE.equals(task.getResult())) {
			new CustomToast().initiateToast(this, "Your profile has been updated.",
					CustomToast.ToastType.done).show();
			finish();
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else
			showToast("Connectivity Problem. Please Check your internet connection.");
	}
}
