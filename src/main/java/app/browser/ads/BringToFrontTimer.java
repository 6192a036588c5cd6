package app.browser.ads;

import android.os.CountDownTimer;
import android.view.ViewGroup;

class BringToFrontTimer extends CountDownTimer
{
	final ViewGroup[] mainLayout;
	final ShowAdViewRunner adLayoutRunnable;

	BringToFrontTimer(ShowAdViewRunner adLayoutRunnable, long millisInFuture, long countDownInterval, ViewGroup[] mainLayout)
	{
		super(millisInFuture, countDownInterval);

		this.adLayoutRunnable = adLayoutRunnable;
		this.mainLayout = mainLayout;
	}

	@Override
	public void onTick(long millisUntilFinished)
	{
		if (this.mainLayout[0] != null)
		{
			this.mainLayout[0].bringToFront();
		}
	}

	@Override
	public void onFinish()
	{
		if (this.mainLayout[0] != null)
		{
			this.mainLayout[0].bringToFront();
		}
	}
}
