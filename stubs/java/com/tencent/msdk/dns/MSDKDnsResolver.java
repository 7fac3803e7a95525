package com.tencent.msdk.dns;

import android.content.Context;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Replacement for Tencent's HTTP DNS service: resolves with the JVM's own resolver and answers its
 * IPv4 addresses joined with ';', or null when the name does not resolve.
 */
public class MSDKDnsResolver {
	private static MSDKDnsResolver sInstance;

	public static MSDKDnsResolver getInstance() {
		if (sInstance == null) {
			sInstance = new MSDKDnsResolver();
		}
		return sInstance;
	}

	public void init(Context context) {
		Log.d("MSDKDns", "init");
	}

	public String getAddrByName(String domain) {
		StringBuilder ips = new StringBuilder();
		try {
			for (InetAddress address : InetAddress.getAllByName(domain)) {
				if (address instanceof Inet4Address) {
					ips.append(ips.length() == 0 ? "" : ";").append(address.getHostAddress());
				}
			}
		} catch (UnknownHostException e) {
			Log.d("MSDKDns", "unresolved " + domain);
		}
		return ips.length() == 0 ? null : ips.toString();
	}
}
