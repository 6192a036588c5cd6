/*
 * Parses one payment-status reply. If the body mentions an Id field, it reads Status and
 * StatusText; on status 1 it sets the shared shown-tips flag, which stops PayPollTimer's polling,
 * and shows StatusText as a tip.
 */
package app.browser.ads;

import app.browser.util.AppHelper;
import app.browser.util.HttpResponse;
import app.browser.util.HttpCallback;

import org.json.JSONObject;

class PayStatusCallback extends HttpCallback
{
	final PayPollTimer owner;

	PayStatusCallback(PayPollTimer owner)
	{
		this.owner = owner;
	}

	@Override
	public Object onParseResponse(HttpResponse httpResponse)
	{
		String html = "";

		html += this.getRetString(httpResponse.inputStream);

		// A body without the quoted Id key, such as an empty or error reply, skips JSON parsing
		// entirely.
		if (html.contains("\"Id\""))
		{
			try
			{
				JSONObject jsonPayStatus = new JSONObject(html);

				// A missing key or a non-numeric Status throws and is swallowed, leaving the flag
				// unset.
				int status = Integer.parseInt(jsonPayStatus.get("Status").toString());

				String title = jsonPayStatus.get("StatusText").toString();

				// Any other status is ignored, so the next tick polls again.
				if (status == 1)
				{
					PayInfoLoader.hasShowTips = true;

					AppHelper.showTips(this.owner.context, title, true);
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
	public void onResponse(Object reqType)
	{
	}
}
