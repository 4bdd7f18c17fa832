/*
 * Shows one pushed message taken from the static msg, which is split on "<br>" into a title, a
 * body and an image URL; the page heading comes from pagetitle. Each time the screen opens, it
 * decrements the counter stored under "NOT" through PreferenceConnector. The logo opens HomePage,
 * and back opens the home screen and ends the process.
 */
package com.ixronix.gpstar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixronix.datastructure.PreferenceConnector;
import com.squareup.picasso.Picasso;

public class Notification extends Activity {
	/**
	 * The caller must set these before starting the activity, because onCreate reads them only
	 * once.
	 */
	public static String msg="";
	public static String msgtitle="";
	public static String pagetitle="";
	  
		@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.notif_detail);
	       
	        TextView title=(TextView)findViewById(R.id.offername);
	        TextView con=(TextView)findViewById(R.id.eventDetail);
	        TextView page=(TextView)findViewById(R.id.pageTitle);
	        ImageView pushImg=(ImageView)findViewById(R.id.eventImage);
	        ProgressBar bar=(ProgressBar)findViewById(R.id.progressBar1);
	        
	     		
	        
	        // The count defaults to 0 when nothing is stored yet. It is lowered on every open with
	        // no floor, so 0 becomes -1.
	        int count=PreferenceConnector.readInteger(this, "NOT", 0);
	        System.out.println("Count   "+count);
	        count=count-1;
	        PreferenceConnector.writeInteger(this, "NOT", count);
	        
	        System.out.println("Check.....  "+msg);
	        
	        // message parts: title, detail, image URL
	        String[] ms=msg.split("<br>");
	        
	        // split always returns at least one element, so ms[0] exists even for "". A message of
	        // "T<br>B" fills the title and body and loads no image.
	        title.setText(ms[0]);
	        if(ms.length>1){
	        	con.setText(ms[1]);	
	        }
	        
	        if(ms.length>2){	        	
	        	// Picasso loads the image asynchronously and shows loading_1 both while loading
	        	// and on failure.
	        	Picasso.with(this).load(ms[2]).placeholder(R.drawable.loading_1).error(R.drawable.loading_1).into(pushImg);
	        }
	        
	        
	        page.setText(pagetitle);      
	        
	        ImageView logo=(ImageView)findViewById(R.id.imageView1);
			  logo.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					startActivity(new Intent(Notification.this,HomePage.class));
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}
			});
			
	    }
		
	@Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {           
	        // Back opens the home screen and kills the process, clearing msg and pagetitle; other
	        // keys return false.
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
