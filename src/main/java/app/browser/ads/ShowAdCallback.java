/*
 * Parses a web-dialog ad JSON response and, if the ad is enabled and not expired, posts a
 * ShowWebDialogRunner to the UI thread. A CheckFlag of 0 limits the ad to one showing per day: the
 * runner sets a per-day, per-id config key to true when it shows the dialog, and this callback
 * skips the ad while that key reads true.
 */
package app.browser.ads;

import app.browser.util.AppHelper;
import app.browser.util.HttpResponse;
import app.browser.util.HttpCallback;

import android.app.Activity;

import java.util.Date;

import org.json.JSONObject;

final class ShowAdCallback extends HttpCallback
{
	final Activity context;

	ShowAdCallback(Activity context)
	{
		this.context = context;
	}

	@Override
	public Object onParseResponse(HttpResponse httpResponse)
	{
		String html = "";

		html += this.getRetString(httpResponse.inputStream);

		if (html.contains("\"Id\""))
		{
			try
			{
				JSONObject jsonAdInfo = new JSONObject(html);

				String id = jsonAdInfo.get("Id").toString();
				String title = jsonAdInfo.get("Title").toString();
				String url = jsonAdInfo.get("Url").toString();
				// Inverted like IsCancel and Target: only a value of 0 turns on the once-a-day
				// check.
				boolean checkFlag = "0".equals(jsonAdInfo.get("CheckFlag").toString().toLowerCase());
				Date validTime = new Date(jsonAdInfo.get("ValidTime").toString());
				boolean isEnable = "1".equals(jsonAdInfo.get("IsEnable").toString().toLowerCase());
				boolean isCancel = "0".equals(jsonAdInfo.get("IsCancel").toString().toLowerCase());
				boolean targetSelf = "0".equals(jsonAdInfo.get("Target").toString().toLowerCase());

				if (isEnable && validTime.getTime() >= new Date().getTime())
				{
					// Example: date d and id 7 give CheckFlagEachDay_d_7, so each new date yields
					// a fresh key that starts out false.
					String key = "CheckFlagEachDay_" + AppHelper.getTodayDate() + "_" + id;

					if (!checkFlag || !"true".equals(AppHelper.getConfig(this.context, key, "false").toLowerCase()))
					{
						this.context.runOnUiThread(new ShowWebDialogRunner(this, targetSelf, url, title, isCancel, key));
					}
				}
			}
			catch (Exception e)
			{
			}
		}

		return null;
	}

	@Override
	public void onFailure(int type, String errorInfo)
	{
	}

	@Override
	public void onResponse(Object result)
	{
	}
}
