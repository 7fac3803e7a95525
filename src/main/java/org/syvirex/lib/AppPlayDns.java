/*
 * Resolves a domain through the MSDK HTTP DNS resolver on a background thread and reports the
 * result to native code. InitHttpDns sets up Beacon user-action reporting and the resolver with
 * the held context, and should run before any lookup. GetIps then starts a thread that calls
 * WGGetHostByName and passes the domain and address string to AppPlayNatives.nativeGetIps.
 */
package org.syvirex.lib;

import android.content.Context;
import android.util.Log;

import com.tencent.beacon.event.UserAction;
import com.tencent.msdk.dns.MSDKDnsResolver;

import java.util.Random;
import java.util.Vector;

public class AppPlayDns {
	public Context mContext;
	
	public AppPlayDns(Context context) {
		mContext = context;
	}

	public void InitHttpDns(){
		UserAction.initUserAction(mContext.getApplicationContext());
		MSDKDnsResolver.getInstance().init(mContext);
	}
	
	public void GetIps(final String domain){
		Log.d("appplay.lib", "Dns GetIps:" + domain);
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				String sIps = null;
				Log.d("appplay.lib", "Dns Thread");
				if(domain != null){
					Vector<String> vector = WGGetHostByName(domain);
					if(vector != null){
						// WGGetHostByName never returns null and holds at most one entry, so this
						// yields one bare address, or "" when the resolver gave nothing.
						sIps = vector.toString().replace("[", "").replace("]", "");
						Log.d("appplay.lib", "Dns sIps is111111111: " + sIps);
					}
				}
				Log.d("appplay.lib", "Dns sIps sDoMain: " + domain + "  sIps: " + sIps);
				// Always called, even for a null domain, in which case sIps stays null.
				AppPlayNatives.nativeGetIps(domain, sIps);
			}
		});
		thread.start();
	}
	
	public static Vector<String> WGGetHostByName(String domain){
		
		String sIps = MSDKDnsResolver.getInstance().getAddrByName(domain);
		Log.d("appplay.lib", "Dns sIps is2222222: " + sIps);
		Vector<String> vector = new Vector<String>();
		if(sIps != null){
			// Several addresses arrive joined by ';'; one is picked at random, e.g. "a;b;c" gives
			// index 0, 1 or 2.
			if(sIps.contains(";")){
				String[] temp = sIps.split(";");
				Random rd = new Random();
				int ind = rd.nextInt(temp.length);
				Log.d("appplay.lib", "Dns " + ind + ", " + temp[ind]);
				vector.add(temp[ind]);
			}else{
				vector.add(sIps);
			}
		}
		return vector;
	}
}
