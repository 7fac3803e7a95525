/*
 * Shows a full-screen, always-on splash layout while a background thread counts up to two seconds
 * in 20 ms sleeps, then starts the activity named by an action string and finishes this one. A
 * touch-down on the screen clears the shared volatile flag, which ends the wait early so the next
 * screen opens at once.
 */
package com.zentelio.miniworld;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zentelio.miniworld.m4399.R;

public class M4399ScreenActivity extends Activity {
	protected volatile boolean _m4399active = true;
	protected int _m4399Time  = 2000;

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.appplay4399view);
		Log.d("appplay.ap","ke______M4399onCreate");
		int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE
		        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
		        | View.SYSTEM_UI_FLAG_FULLSCREEN
		        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		// Sticky immersive mode keeps the bars hidden after a swipe; older releases fall back to
		// dimming them with low profile.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		     uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}else{
		     uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
		}
		getWindow().getDecorView().setSystemUiVisibility(uiOptions);
		Thread m4399Thread = new Thread() {
				
				@Override
				public void run() {
					try {
						int waited = 0;
						// With the defaults this is at most 100 sleeps of 20 ms, ending after 2000
						// ms.
						while (_m4399active && waited < _m4399Time) {
								sleep(20);
							// Time is only counted while still active; once a touch clears the
							// flag, the loop exits at its next check.
							if(_m4399active){	
								waited += 20;
							}
							}
						} catch (InterruptedException e) {
							// do nothing
						} finally {
							// Runs on every exit from the wait, including interruption, so the
							// next screen is always started.
							Log.d("appplay.ap", "ke______MiniWorldActivity");
							Intent intent = new Intent("com.zentelio.miniworld.SplashScreenActivity");
							startActivity(intent);
							finish();
					}
						
				}
		};
		m4399Thread.start();
			
	}
	public boolean onTouchEvent(MotionEvent event) {
		   if(event.getAction()==MotionEvent.ACTION_DOWN){
		  	   Log.d("appplay.ap","m4399screen touchdown");
		  	   // Written on the UI thread and read on the splash thread, hence volatile.
		  	   _m4399active = false;
		   }
		   // Returning true consumes every touch event, not only touch-downs.
		   return true;
		   }
}
