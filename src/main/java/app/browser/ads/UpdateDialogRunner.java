/*
 * Runs on the UI thread to announce a new version: an AppHelper view with 150-pixel margins loads
 * the url inside a dialog titled with versionName, and OK hands this runner to an
 * UpdateDownloadListener, which can read downloadUrl and versionCode from it. The day's key is
 * then marked true.
 */
package app.browser.ads;

import app.browser.util.AppHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;

class UpdateDialogRunner implements Runnable
{
	final String key;
	final String url;
	final String versionName;
	final String versionCode;
	final String downloadUrl;
	final UpdateCheckHandler owner;
	final boolean isCancel;

	UpdateDialogRunner(UpdateCheckHandler owner, String url, String versionName, String versionCode, String downloadUrl, boolean isCancel, String key)
	{
		this.owner = owner;
		this.url = url;
		this.versionName = versionName;
		this.versionCode = versionCode;
		this.downloadUrl = downloadUrl;
		this.isCancel = isCancel;
		this.key = key;
	}

	@Override
	public void run()
	{
		ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		mlp.setMargins(150, 150, 150, 150);

		AppHelper webView = new AppHelper(this.owner.context);

		webView.setLayoutParams(mlp);
		webView.loadUrl(url);

		AlertDialog.Builder builder = new AlertDialog.Builder(owner.context)
												    	.setTitle("发现新版本【" + versionName + "】")
												        .setView(webView)
												        .setCancelable(false)
														.setPositiveButton("确定", new UpdateDownloadListener(this));

		AlertDialog dialog = builder.create();

		// The builder's false is replaced here; isCancel decides whether back presses and outside
		// taps close the dialog.
		dialog.setCancelable( this.isCancel );

		dialog.setInverseBackgroundForced(false);
		dialog.show();

		WindowManager m = (WindowManager) owner.context.getSystemService(Context.WINDOW_SERVICE);

		m.getDefaultDisplay().getHeight();
		m.getDefaultDisplay().getWidth();

		// Written right after show(), before the user answers.
		AppHelper.setConfig(this.owner.context, this.key, "true");
	}
}
