/*
 * Handles the dialog's close button: it shows a tip saying the payment request was refused and the
 * app will close, then dismisses the dialog.
 */
package app.browser.ads;

import app.browser.util.AppHelper;

import android.content.DialogInterface;

class TrialDenyListener implements DialogInterface.OnClickListener
{
	final TrialDialogRunner trialDialogRunner;

	TrialDenyListener(TrialDialogRunner trialDialogRunner)
	{
		this.trialDialogRunner = trialDialogRunner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		AppHelper.showTips(this.trialDialogRunner.owner.context, "您拒绝了支付请求，应用即将关闭", true);

		dialog.dismiss();
	}
}
