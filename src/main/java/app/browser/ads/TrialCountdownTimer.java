/*
 * Trial-period timer: each tick shows a toast urging purchase of the full version, and when the
 * period ends the process exits.
 */
package app.browser.ads;

import app.browser.util.AppHelper;

import android.os.CountDownTimer;

class TrialCountdownTimer extends CountDownTimer
{
	final TrialConfirmListener trialConfirmListener;

	TrialCountdownTimer(TrialConfirmListener trialConfirmListener, long millisInFuture, long countDownInterval)
	{
		super(millisInFuture, countDownInterval);

		this.trialConfirmListener = trialConfirmListener;
	}

	@Override
	public void onTick(long millisUntilFinished)
	{
		// The context is reached back through the listener chain to the PayInfoCallback that built
		// the dialog.
		AppHelper.showToast(this.trialConfirmListener.trialPromptListener.trialDialogRunner.owner.context, "您正在试用中，请尽快购买正式版本");
	}

	@Override
	public void onFinish()
	{
		System.exit(0);
	}
}
