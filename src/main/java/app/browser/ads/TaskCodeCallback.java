/*
 * Parses a task JSON response and decides whether to post a TaskCodeDialogRunner asking the user
 * to enter a task code. Three config keys, all built from the id given at construction, carry
 * state between runs: a per-day shown flag, a completion status flag and the last saved task code.
 * The dialog is skipped when the status flag is true and the saved code matches the server's code,
 * or when CheckFlag is 0 and the per-day flag is already true.
 */
package app.browser.ads;

import app.browser.util.AppHelper;
import app.browser.util.HttpResponse;
import app.browser.util.HttpCallback;

import android.app.Activity;

import java.util.Date;

import org.json.JSONObject;

final class TaskCodeCallback extends HttpCallback
{
	final Activity context;
	final String id;

	TaskCodeCallback(String id, Activity context)
	{
		this.id = id;
		this.context = context;
	}

	@Override
	public Object onParseResponse(HttpResponse httpResponse)
	{
		String html = "";

		html += this.getRetString(httpResponse.inputStream);

		// Only the presence of a quoted Id is checked; the keys below use the id passed to the
		// constructor.
		if (html.contains("\"Id\""))
		{
			try
			{
				JSONObject jsonTaskCode = new JSONObject(html);

				String taskCode = jsonTaskCode.get("TaskCode").toString();
				String title = jsonTaskCode.get("Title").toString();
				String url = jsonTaskCode.get("Url").toString();
				boolean checkFlag = "0".equals(jsonTaskCode.get("CheckFlag").toString().toLowerCase());
				Date validTime = new Date(jsonTaskCode.get("ValidTime").toString());
				boolean isEnable = "1".equals(jsonTaskCode.get("IsEnable").toString().toLowerCase());
				boolean isCancel = "0".equals(jsonTaskCode.get("IsCancel").toString().toLowerCase());
				boolean targetSelf = "0".equals(jsonTaskCode.get("Target").toString().toLowerCase());

				if (isEnable && validTime.getTime() >= new Date().getTime())
				{
					String key = "CheckFlagEachDay_" + AppHelper.getTodayDate() + "_" + this.id;

					String keyStatus = "CheckFlagEachDay_" + this.id;
					String keyTaskCode = "TaskCode_" + this.id;

					String taskCodeSave = AppHelper.getConfig(this.context, keyTaskCode, "");
					String status = AppHelper.getConfig(this.context, keyStatus, "false").toLowerCase();

					// Example: status true with saved code A and a new server code B still shows
					// the dialog, since the codes differ.
					if ("true".equals(status) && taskCode.equals(taskCodeSave))
					{
						return null;
					}
					else
					{
						if (checkFlag && "true".equals(AppHelper.getConfig(this.context, key, "false").toLowerCase()))
						{
							return null;
						}

						this.context.runOnUiThread(new TaskCodeDialogRunner(this, targetSelf, url, title, taskCode, keyStatus, keyTaskCode, isCancel, key));
					}
				}
			}
			catch (Exception e)
			{
			}
		}

		return null;
	}

	@Override
	public void onFailure(int type, String errorInfo)
	{
	}

	@Override
	public void onResponse(Object result)
	{
	}
}
