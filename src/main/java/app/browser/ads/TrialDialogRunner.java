/*
 * Runnable that builds and shows the payment dialog, a web view loading url inside an alert. The
 * alert always has a close button wired to TrialDenyListener, and a trial button wired to
 * TrialPromptListener only when trialMinute is positive. After showing the dialog, it starts VIP
 * verification for the owner's id and stores "true" under key in the config.
 */
package app.browser.ads;

import app.browser.util.AppHelper;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

class TrialDialogRunner implements Runnable
{
	final String url;
	final String title;
	final int trialMinute;
	final String key;
	final PayInfoCallback owner;
	final boolean targetSelf;
	final boolean isCancel;

	TrialDialogRunner(PayInfoCallback owner,
					  boolean targetSelf, String url, String title, int trialMinute, boolean isCancel, String key)
	{
		this.owner = owner;
		this.targetSelf = targetSelf;
		this.url = url;
		this.title = title;
		this.trialMinute = trialMinute;
		this.isCancel = isCancel;
		this.key = key;
	}

	@Override
	public void run()
	{
		ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		// The margins are 150 pixels on every side of the web view.
		mlp.setMargins(150, 150, 150, 150);

		AppHelper webView = new AppHelper(this.owner.context, this.targetSelf);

		webView.setLayoutParams(mlp);
		webView.loadUrl(url);

		AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.context)
				.setTitle(title).setView(webView).setCancelable(false)
				.setNegativeButton("关闭", new TrialDenyListener(this));

		// With trialMinute at 0 or below, only the close button appears, so no trial can be
		// started.
		if (this.trialMinute > 0)
		{
			builder.setPositiveButton("试用", new TrialPromptListener(this));
		}

		AlertDialog dialog = builder.create();

		// This overrides the builder's setCancelable(false), so isCancel alone decides whether
		// back can dismiss the dialog.
		dialog.setCancelable(this.isCancel);
		dialog.setInverseBackgroundForced(false);
		dialog.show();

		PayInfoLoader.verifyVip(this.owner.context, this.owner.id);

		// Runs right after the dialog is shown, not after a button press, so the key is set as
		// soon as the dialog appears.
		AppHelper.setConfig(this.owner.context, this.key, "true");
	}
}
