/*
 * Task that stores a Context, profile strings and a file URI, then passes them to
 * GpStarWebApi.makePost in doInBackground; the Boolean that makePost returns becomes the task's
 * result.
 */
package pelveto.task;

import android.content.Context;
import android.content.res.Resources;

import com.ixronix.gpstar.GpStarWebApi;

import pelveto.asynctaskmanager.Task;

public class PostTask extends Task {

	/**
	 * The empty-string defaults never survive construction, since the constructor assigns every
	 * field; a null argument stays null.
	 */
	String msisdn = "", name = "", sex = "", dob = "", email = "", prof = "", inst = "", fileUri = "", action = "";
    Context c;
    
	public PostTask(Context c, Resources r, String title, String msisdn, String name, String sex, String dob,
			String email, String prof, String inst, String fileUri, String action) {
		
		super(c, r, title);
		this.c = c;
		this.msisdn = msisdn;
		this.name = name;
		this.sex = sex;
		this.dob = dob;
		this.fileUri = fileUri;
		this.email = email;
		this.prof = prof;
		this.inst = inst;
		this.action = action;
    }
	
	@Override
    protected Boolean doInBackground(Void... params) {
    	
    	GpStarWebApi w = new GpStarWebApi();
    	// Passing this also hands makePost the task itself.
    	return w.makePost(this, c, msisdn, name, sex, dob, email, prof, inst, fileUri, action);
    	
    }

}
