/*
 * Parses the server's version reply and, when an update is due, posts an UpdateDialogRunner to the
 * UI thread. All of the work happens in onParseResponse. onResponse and onFailure do nothing, and
 * any parse error is swallowed.
 */
package app.browser.ads;

import app.browser.util.AppHelper;
import app.browser.util.HttpResponse;
import app.browser.util.HttpCallback;

import android.app.Activity;

import org.json.JSONObject;

final class UpdateCheckHandler extends HttpCallback {
  final Activity context;
  final String id;

  UpdateCheckHandler(Activity contextParam, String idParam) {
    context = contextParam;
    id = idParam;
  }

  @Override
  public Object onParseResponse(HttpResponse httpResponse) {
    // Prefixing "" turns a null result into the string "null", so contains never sees null.
    String result = "" + getRetString(httpResponse.inputStream);
    // A reply without an AppName key is ignored before any JSON parsing is tried.
    if (result.contains("\"AppName\"")) {
      try {
        String appName, versionName, versionCode, url, downloadUrl;
        boolean isCancel, doOnce;
        JSONObject json = new JSONObject(result);
        appName = json.get("AppName").toString();
        versionName = json.get("VersionName").toString();
        versionCode = json.get("VersionCode").toString();
        url = json.get("Url").toString();
        // isCancel is true only when MustUpdate reads false in any letter case, for example
        // "False". doOnce is set the same way from CheckType.
        isCancel = "false".equals(json.get("MustUpdate").toString().toLowerCase());
        doOnce = "false".equals(json.get("CheckType").toString().toLowerCase());
        downloadUrl = json.get("DownloadUrl").toString();
        String oldVersionCode = "" + AppHelper.getAppVersionCode(context);
        // The version codes are compared as strings, so an installed 12 against a server "12" ends
        // here with no dialog.
        if (oldVersionCode.equals(versionCode)) {
          return null;
        }
        // The key holds today's date and the ID, so the once-a-day flag is per plugin and per day.
        // It is handed to the runner together with the dialog data.
        String key = "CheckFlagEachDay_Version_" + AppHelper.getTodayDate() + "_" + id;
        if (doOnce && "true".equals(AppHelper.getConfig(context, key, "false").toLowerCase())) {
          return null;
        }
        context.runOnUiThread(new UpdateDialogRunner(this, url, versionName, versionCode, downloadUrl, isCancel, key));
      } catch (Exception ignored) {
      }
    }
    return null;
  }

  @Override
  public void onResponse(Object result) {
  }

  @Override
  public void onFailure(int code, String message) {
  }
}
