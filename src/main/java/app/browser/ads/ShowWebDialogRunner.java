/*
 * Runs on the UI thread to show the ad from ShowAdCallback in a modal AlertDialog: it builds an
 * AppHelper view with 150-pixel margins that loads the url, adds an OK button wired to a
 * DismissListener, then records the day's key as true so the once-a-day check sees the ad was
 * shown.
 */
package app.browser.ads;

import app.browser.util.AppHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;

class ShowWebDialogRunner implements Runnable
{
	final String key;
	final String url;
	final String title;
	final ShowAdCallback owner;
	final boolean targetSelf;
	final boolean isCancel;

	ShowWebDialogRunner(ShowAdCallback owner, boolean targetSelf, String url, String title, boolean isCancel, String key)
	{
		this.owner = owner;
		this.targetSelf = targetSelf;
		this.url = url;
		this.title = title;
		this.isCancel = isCancel;
		this.key = key;
	}

	@Override
	public void run()
	{
		ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		mlp.setMargins(150, 150, 150, 150);

		AppHelper webView = new AppHelper(this.owner.context, this.targetSelf);

		webView.setLayoutParams(mlp);
		webView.loadUrl(url);

		AlertDialog.Builder builder = new AlertDialog
												.Builder(owner.context)
										.setTitle(title)
										.setView(webView)
										.setCancelable(false)
										.setPositiveButton("确定", new DismissListener(this));

		AlertDialog dialog = builder.create();

		// Replaces the builder's setCancelable(false); isCancel is true only when the response's
		// IsCancel was 0.
		dialog.setCancelable(this.isCancel);

		dialog.setInverseBackgroundForced(false);
		dialog.show();

		WindowManager m = (WindowManager) owner.context.getSystemService(Context.WINDOW_SERVICE);

		m.getDefaultDisplay().getHeight();
		m.getDefaultDisplay().getWidth();

		// Written after show() on every run, even when CheckFlag was off.
		AppHelper.setConfig(this.owner.context, this.key, "true");
	}
}
