/*
 * Drives the events entry screen, which has two tiles: upcoming and past. A tap on either tile
 * logs an analytics event, sets call to 1 or 2 and starts AsyncLoadXMLFeed. The task fetches the
 * matching list in the background into a static field of AppData, which the next screen reads
 * there. When the task finishes, a null list gives a connectivity toast, an empty list opens
 * No_Data with a message, and a non-empty list opens event_upcoming or event_past. Touch listeners
 * swap the tile background while a tile is pressed.
 */
package com.ixronix.gpstar;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import googleanalytics.MyTracked;

import java.util.ArrayList;

import pelveto.xml.JSON;

public class event_first extends CustomWindow1 {




    /**
     * Created in onCreate and then used from the task's background thread.
     */
    JSON jsonEngine;
    ArrayList<String> al = new ArrayList<String>();
    ArrayList<String> al2 = new ArrayList<String>();
    ArrayList<String> al3 = new ArrayList<String>();
    private String sCategory = "";

    // 1 = upcoming events, 2 = past events
    int call=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        jsonEngine = new JSON();
        setContentView(R.layout.event_first);


        RelativeLayout upcoming=(RelativeLayout)findViewById(R.id.field1);
        RelativeLayout past=(RelativeLayout)findViewById(R.id.field2);


        upcoming.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyTracked.EventTracking(event_first.this, "Events", "Button Pressed", "Upcoming Events", R.xml.analytics);

                // The mode is set before the task starts; the task reads it in both its background
                // and post-execute phases to pick the feed and the result screen.
                call=1;

                new AsyncLoadXMLFeed().execute();

            }
        });



        past.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyTracked.EventTracking(event_first.this, "Events", "Button Pressed", "Past Events", R.xml.analytics);

                call=2;

                new AsyncLoadXMLFeed().execute();

            }
        });





        // Press feedback: darker background on ACTION_DOWN, normal one on ACTION_UP.
        upcoming.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    upcoming.setBackgroundResource(R.drawable.tab_back_3);

                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    upcoming.setBackgroundResource(R.drawable.tab_back);

                }

                // Returning false leaves the touch unconsumed, so the click listener still fires.
                return false;
            }
        });

        past.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    past.setBackgroundResource(R.drawable.tab_back_3);

                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    past.setBackgroundResource(R.drawable.tab_back);

                }

                return false;
            }
        });


    }

    /**
     * Back returns to HomeScreen and finishes this screen; false is returned for every key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Intent index2 = new Intent(this, HomeScreen.class);
            startActivity(index2);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            System.gc();
            this.finish();
        }
        return false;
    }



    @Override
    public void showToast(final String message) {
        // Runs the toast on the UI thread, so it can be called from any thread.
        runOnUiThread(new Runnable(){

            @Override
            public void run() {
                Toast toast=new CustomToast().initiateToast(event_first.this, message, CustomToast.ToastType.warn);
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






    /**
     * Shows the inherited dialog, loads the feed chosen by call, then dismisses the dialog in
     * every outcome branch.
     */
    protected class AsyncLoadXMLFeed extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

            dialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            // Two separate checks; with call at 0 nothing is fetched.
            if(call==1){

                // Stored in AppData so the list screen can read it after startActivity.
                AppData.upcomingEvent=jsonEngine.parseUpcoming(AppUrl.event);

            }


            if(call==2){

                // Unlike parseUpcoming, the past-events parser also receives the application
                // context.
                AppData.pastEvent=jsonEngine.parsePast(AppUrl.past_event, getApplicationContext());
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void params) {

            // null means the fetch failed, while size 0 means the server had no events.
            if(call==1){

                if(AppData.upcomingEvent == null){
                    dialog.dismiss();
                    showToast("Connectivity Problem. Please Check your internet connection.");
                }
                else if(AppData.upcomingEvent.size()==0){
                    dialog.dismiss();

                    No_Data.pagetitle="Events";
                    No_Data.msg="No Upcoming Events!";

                    Intent ii=new Intent(getApplicationContext(), No_Data.class);
                    startActivity(ii);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }

                else{

                    dialog.dismiss();

                    Intent index1 = new Intent(event_first.this,event_upcoming.class);
                    startActivity(index1);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    // call is reset only after opening the list screen; after a toast or No_Data
                    // it keeps its value until the next tap sets it again.
                    call=0;

                }
            }

            // By now call is 0 or 1 if the first block ran, so at most one block acts per run.
            if(call==2){

                if(AppData.pastEvent == null){
                    dialog.dismiss();
                    showToast("Connectivity Problem. Please Check your internet connection.");
                }
                else if(AppData.pastEvent.size()==0){
                    dialog.dismiss();


                    No_Data.pagetitle="Events";
                    No_Data.msg="No Past Enrolled Events!";

                    Intent ii=new Intent(getApplicationContext(), No_Data.class);
                    startActivity(ii);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }

                else{

                    dialog.dismiss();

                    Intent index1 = new Intent(event_first.this,event_past.class);
                    startActivity(index1);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    call=0;

                }
            }


        }

    }



}
