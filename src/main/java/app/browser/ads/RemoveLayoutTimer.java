package app.browser.ads;

import android.os.CountDownTimer;
import android.view.ViewGroup;

class RemoveLayoutTimer extends CountDownTimer
{
	final ViewGroup[] mainLayout;
	final ShowAdViewRunner adLayoutRunnable;

	RemoveLayoutTimer(ShowAdViewRunner adLayoutRunnable, long millisInFuture, long countDownInterval, ViewGroup[] mainLayout)
	{
		super(millisInFuture, countDownInterval);

		this.adLayoutRunnable = adLayoutRunnable;
		this.mainLayout = mainLayout;
	}

	@Override
	public void onTick(long millisUntilFinished)
	{

	}

	@Override
	public void onFinish()
	{
		if (mainLayout[0] != null)
		{
			new AdCloseListener(this.adLayoutRunnable, mainLayout).onClick(null);
		}
	}
}
