/*
 * Parses an ad-info JSON response on the HTTP callback path and, when the ad is enabled and not
 * yet expired, posts a ShowAdViewRunner to the activity's UI thread with the position, target,
 * url, control id, cancel flag and seconds it read. Failures and the other callbacks do nothing.
 */
package app.browser.ads;

import app.browser.util.HttpResponse;
import app.browser.util.HttpCallback;

import android.app.Activity;

import java.util.Date;

import org.json.JSONObject;

final class AdInfoCallback extends HttpCallback
{
	final Activity context;

	AdInfoCallback(Activity context)
	{
		this.context = context;
	}

	@Override
	public Object onParseResponse(HttpResponse httpResponse)
	{
		String html = "";

		html += this.getRetString(httpResponse.inputStream);

		// Bodies without a quoted Id key are dropped unparsed; a missing key or bad value below
		// throws into the empty catch, so no ad is shown.
		if (html.contains("\"Id\""))
		{
			try
			{
				JSONObject jsonAdInfo = new JSONObject(html);

				jsonAdInfo.get("Id").toString();
				jsonAdInfo.get("Title").toString();
				String url = jsonAdInfo.get("Url").toString();
				Date validTime = new Date(jsonAdInfo.get("ValidTime").toString());
				// IsEnable must be exactly 1, while IsCancel and Target are inverted: a value of 0
				// gives true and any other value gives false.
				boolean isEnable = "1".equals(jsonAdInfo.get("IsEnable").toString().toLowerCase());
				boolean isCancel = "0".equals(jsonAdInfo.get("IsCancel").toString().toLowerCase());
				boolean targetSelf = "0".equals(jsonAdInfo.get("Target").toString().toLowerCase());
				int adPositon = Integer.parseInt(jsonAdInfo.get("ADPositon").toString());
				int seconds = Integer.parseInt(jsonAdInfo.get("Seconds").toString());
				String controlId = jsonAdInfo.get("ControlId").toString();

				// Expiry is inclusive: an ad whose ValidTime equals the current millisecond still
				// shows.
				if (isEnable && validTime.getTime() >= new Date().getTime())
				{
					this.context.runOnUiThread(new ShowAdViewRunner(this, adPositon, targetSelf, url, controlId, isCancel, seconds));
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
