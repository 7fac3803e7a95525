/*
 * Application class whose startup only defers to the wrapper superclass.
 */
package com.zentelio.miniworld.T4399;

import com.unicom.shield.UnicomApplicationWrapper;

public class AppPlayApplication extends UnicomApplicationWrapper{
		@Override
	    public void onCreate() {
	        super.onCreate();
	    }
}
