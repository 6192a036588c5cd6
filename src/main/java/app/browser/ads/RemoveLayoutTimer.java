/*
 * Countdown timer that ignores ticks and, once it runs out, closes the ad by calling an
 * AdCloseListener's onClick with a null view, as a click would.
 */
package app.browser.ads;

import android.os.CountDownTimer;
import android.view.ViewGroup;

class RemoveLayoutTimer extends CountDownTimer
{
	final ViewGroup[] mainLayout;
	final ShowAdViewRunner showAdRunner;

	RemoveLayoutTimer(ShowAdViewRunner showAdRunner, long millisInFuture, long countDownInterval, ViewGroup[] mainLayout)
	{
		super(millisInFuture, countDownInterval);

		this.showAdRunner = showAdRunner;
		this.mainLayout = mainLayout;
	}

	@Override
	public void onTick(long millisUntilFinished)
	{

	}

	@Override
	public void onFinish()
	{
		// Nothing happens if the shared slot is empty by the time the timer ends.
		if (mainLayout[0] != null)
		{
			new AdCloseListener(this.showAdRunner, mainLayout).onClick(null);
		}
	}
}
