/*
 * Countdown timer that raises the view group held in the first slot of a shared array to the front
 * of its parent on every tick and again at the end.
 */
package app.browser.ads;

import android.os.CountDownTimer;
import android.view.ViewGroup;

class BringToFrontTimer extends CountDownTimer
{
	/**
	 * Only slot 0 is read; while it is null, ticks and the finish do nothing.
	 */
	final ViewGroup[] mainLayout;
	final ShowAdViewRunner showAdRunner;

	BringToFrontTimer(ShowAdViewRunner showAdRunner, long millisInFuture, long countDownInterval, ViewGroup[] mainLayout)
	{
		super(millisInFuture, countDownInterval);

		this.showAdRunner = showAdRunner;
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
