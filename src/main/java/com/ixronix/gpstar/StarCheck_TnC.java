/*
 * Terms screen that shows the static msg and lets the user go on to starcheck only after ticking
 * the checkbox. It then finishes itself, so back from starcheck does not return here. It hides
 * four header controls inherited from CustomWindow1 and overrides showToast to show a warn-type
 * CustomToast on the UI thread.
 */
package com.ixronix.gpstar;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

public class StarCheck_TnC extends CustomWindow1{
   /**
    * This must be set before the activity starts, because onCreate copies it into the text view
    * once.
    */
   public static String msg="";
   
   String r;

   
   @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tnc);	
		
		final TextView con=(TextView)findViewById(R.id.textMsg);
		final TextView tit=(TextView)findViewById(R.id.pageTitle);
		final CheckBox cb=(CheckBox)findViewById(R.id.checkBox1);
		
		final TextView submit=(TextView)findViewById(R.id.submitText);
		submit.setText("  Continue  ");
		
		tit.setText("Check & Register");
		con.setText(msg);
		
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {

            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked)
            {
                // The checkbox drawable is swapped to match its state; until the first change, the
                // layout decides how it looks.
                if (isChecked)
                {
                	cb.setButtonDrawable(R.drawable.checkedimg);
                	
                }else{
                	cb.setButtonDrawable(R.drawable.checkimg);
                }
                
            }
        });
		
		
		submit.setOnClickListener(new View.OnClickListener() {
		
			public void onClick(View v) {
				// A tap while the box is unticked does nothing and shows no message.
				if(cb.isChecked()){
				startActivity(new Intent(StarCheck_TnC.this,starcheck.class));
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				finish();
				}
				
			}
		});
		
		
		  // These views are fields inherited from CustomWindow1 and are hidden so the header shows
		  // none of them on this screen.
		  alertBtn.setVisibility(View.GONE);
		  helpbtn.setVisibility(View.GONE);
		  profilebtn.setVisibility(View.GONE);
		  notificationCount.setVisibility(View.GONE);
		
		
	}
   
   @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {           
	        // Back opens the home screen and kills the process; other keys return false.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	Intent startMain = new Intent(Intent.ACTION_MAIN);
	        	startMain.addCategory(Intent.CATEGORY_HOME);
	        	startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        	startActivity(startMain);
	        	android.os.Process.killProcess(android.os.Process.myPid());	
	        	
	            return true;
	            
	        }
	            return false;
	    }
   
   
   @Override
   public void showToast(final String message) {

	    // Posting through runOnUiThread lets this be called from any thread. On the UI thread it
	    // runs at once.
	    runOnUiThread(new Runnable() {
			public void run() {
	            
	        	Toast toast = new CustomToast().initiateToast(StarCheck_TnC.this, message,
    					CustomToast.ToastType.warn);
    			toast.show();
	        }
	    });
	} 

	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
	 
		super.onDestroy();
	}
}
