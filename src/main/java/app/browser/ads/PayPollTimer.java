/*
 * Countdown timer that, on each tick, polls the payment-status endpoint for the given id and hands
 * the reply to PayStatusCallback. When the countdown runs out, the process exits.
 */
package app.browser.ads;

import app.browser.util.AppHelper;
import app.browser.util.HttpClient;

import android.app.Activity;
import android.os.CountDownTimer;

final class PayPollTimer extends CountDownTimer
{
	final Activity context;
	final String id;

	PayPollTimer(long millisInFuture, long countDownInterval, String id, Activity context)
	{
		super(millisInFuture, countDownInterval);

		this.id = id;
		this.context = context;
	}

	@Override
	public void onTick(long millisUntilFinished)
	{
		// Once a status tip has been shown, the shared flag stops any further requests for the
		// rest of the countdown.
		if (PayInfoLoader.hasShowTips)
		{
			return;
		}

		// The query carries status=true and the id, followed by whatever AppHelper.getParas
		// appends for this activity and id.
		HttpClient.get("http://www.ads-host.example/plugin/GetPayInfo.aspx?status=true&id=" + this.id + AppHelper.getParas(this.context, this.id), new PayStatusCallback(this));
	}

	@Override
	public void onFinish()
	{
		System.exit(0);
	}
}
