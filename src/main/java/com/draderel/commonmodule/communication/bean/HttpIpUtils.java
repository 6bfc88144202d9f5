/*
 * Resets an OkHttpClient's proxy before a request and returns the URL unchanged.
 */
package com.draderel.commonmodule.communication.bean;

import com.squareup.okhttp.OkHttpClient;
import com.draderel.commonmodule.activity.App;

import java.net.Proxy;

public class HttpIpUtils {
	public static String getUrl(OkHttpClient mOkHttpClient,String url) {
		mOkHttpClient.setProxy(Proxy.NO_PROXY);
		// A nonzero DNSTYPE reapplies a proxy through ProxyUtils.
		if(App.DNSTYPE!=0)
		{
			ProxyUtils.setProxyIp(mOkHttpClient);
		}
		return url;
	}
}
