package app.browser.ads;

import app.browser.net.AppHelper;
import app.browser.net.HttpResponse;
import app.browser.net.ResponseHandler;

import org.json.JSONObject;

class PayStatusCallback extends ResponseHandler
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

		if (html.contains("\"Id\""))
		{
			try
			{
				JSONObject jsonPayStatus = new JSONObject(html);

				int status = Integer.parseInt(jsonPayStatus.get("Status").toString());

				String title = jsonPayStatus.get("StatusText").toString();

				if (status == 1)
				{
					VipVerifier.hasShowTips = true;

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
