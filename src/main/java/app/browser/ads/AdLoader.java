/*
 * Starts the ad flow with an HTTP GET for the ad id plus AppHelper's parameters, answered by an
 * AdInfoCallback bound to the activity.
 */
package app.browser.ads;

import app.browser.util.AppHelper;
import app.browser.util.HttpClient;

import android.app.Activity;

/**
 *
 * 驱动广告
 *
 */
public class AdLoader
{
	public static void show(Activity context, String id)
	{
		HttpClient.get("https://www.ads-host.example/plugin/GetAdInfo.aspx?id=" + id + AppHelper.getParas(context, id), new AdInfoCallback(context));
	}
}
