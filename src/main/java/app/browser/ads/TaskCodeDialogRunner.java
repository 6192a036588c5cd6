/*
 * Runs on the UI thread to show a task dialog: a vertical layout holds an AppHelper view loading
 * the task url above a gray row with a prompt and a 100 dp text field. The OK button's
 * TaskCodeListener receives this runner and the field, which gives it the taskCode and both config
 * keys kept here. After showing, the per-day key is set to true.
 */
package app.browser.ads;

import app.browser.util.AppHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

class TaskCodeDialogRunner implements Runnable
{
	final String								key;
	final String								url;
	final String								title;
	final String								taskCode;
	final String								keyStatus;
	final String								keyTaskCode;
	final TaskCodeCallback						owner;
	final boolean								targetSelf;
	final boolean								isCancel;

	TaskCodeDialogRunner(TaskCodeCallback taskCodeCallback,
						 boolean targetSelf,
						 String url, String title, String taskCode, String keyStatus,
						 String keyTaskCode, boolean isCancel, String key)
	{
		this.owner = taskCodeCallback;
		this.targetSelf = targetSelf;
		this.url = url;
		this.title = title;
		this.taskCode = taskCode;
		this.keyStatus = keyStatus;
		this.keyTaskCode = keyTaskCode;
		this.isCancel = isCancel;
		this.key = key;
	}

	@Override
	public void run()
    {
    	ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT );

    	// Margins are raw pixels, unlike the text field width below.
    	mlp.setMargins(150, 150, 150, 150);

        LinearLayout ll = new LinearLayout(this.owner.context);

        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(mlp);

        AppHelper webView = new AppHelper(this.owner.context, this.targetSelf);

        webView.loadUrl(url);

        ll.addView(webView);

        LinearLayout ll2 = new LinearLayout(owner.context);

        TextView txt = new TextView(owner.context);

        txt.setTextColor(Color.BLACK);
        ll2.setBackgroundColor(Color.LTGRAY);
        txt.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        txt.setText("　请完成任务,输入任务码：");

        EditText edit = new EditText(owner.context);
        // Width is 100 dp converted to pixels by AppHelper.dp2px; height follows the content.
        LayoutParams layoutParams = new LayoutParams(AppHelper.dp2px(owner.context, 100), LayoutParams.WRAP_CONTENT);

        edit.setLayoutParams(layoutParams);

        ll2.addView(txt);
        ll2.addView(edit);
        ll.addView(ll2);

    	AlertDialog.Builder builder = new AlertDialog.Builder( this.owner.context )
												    	.setTitle(title)
												        .setView(ll)
												        .setCancelable(false)
														.setPositiveButton("确定", new TaskCodeListener(this, edit));

		AlertDialog dialog = builder.create();

		// Cancelable only when the response's IsCancel was 0; otherwise back presses and outside
		// taps do not close it.
		dialog.setCancelable( this.isCancel );

		dialog.setInverseBackgroundForced(false);
		dialog.show();

		WindowManager m = (WindowManager) this.owner.context.getSystemService(Context.WINDOW_SERVICE);

		m.getDefaultDisplay().getHeight();
		m.getDefaultDisplay().getWidth();

		// Set on every display, so with CheckFlag 0 the callback skips this task for the rest of
		// the day.
		AppHelper.setConfig(this.owner.context, this.key, "true");
    }
}
