/*
 * Parses the pay-info reply requested by PayInfoLoader.show and decides whether to open the trial
 * dialog. All the work happens in onParseResponse, and onResponse does nothing. A reply with no
 * "Id" key, or a failed request, shows the network error tips. A reply that is disabled, has
 * status 1, or was already shown today under a once-per-day flag ends without a dialog. Otherwise
 * TrialDialogRunner is posted to the UI thread.
 */
package app.browser.ads;

import app.browser.util.AppHelper;
import app.browser.util.HttpResponse;
import app.browser.util.HttpCallback;

import android.app.Activity;

import org.json.JSONObject;

final class PayInfoCallback extends HttpCallback {
  final Activity context;
  final String id;

  PayInfoCallback(Activity context, String id) {
    this.context = context;
    this.id = id;
  }

  @Override
  public void onResponse(Object o) {
  }

  @Override
  public Object onParseResponse(HttpResponse httpResponse) {
    // Prefixing "" turns a null result into the text "null", which then fails the Id check.
    String result = "" + getRetString(httpResponse.inputStream);
    if (result.contains("\"Id\"")) {
      try {
        String payId, title, url, statusText;
        boolean isCancel;
        // A missing key or a non-numeric price, minute or status throws here and is swallowed, so
        // no dialog appears.
        JSONObject json = new JSONObject(result);
        payId = json.get("Id").toString();
        title = json.get("Title").toString();
        url = json.get("Url").toString();
        statusText = json.get("StatusText").toString();
        boolean showOnce = "0".equals(json.get("CheckFlag").toString().toLowerCase());
        boolean isEnable = "1".equals(json.get("IsEnable").toString().toLowerCase());
        isCancel = "0".equals(json.get("IsCancel").toString().toLowerCase());
        boolean isSelf = "0".equals(json.get("Target").toString().toLowerCase());
        int monthPrice = Integer.parseInt(json.get("MonthPrice").toString());
        int trialMinute = Integer.parseInt(json.get("TrialMinute").toString());
        int status = Integer.parseInt(json.get("Status").toString());
        if (!"".equals(statusText)) {
          AppHelper.showToast(context, statusText);
        }
        if (!isEnable) {
          return null;
        }
        if (status == 1) {
          return null;
        }
        // The key joins today's date and the pay id, for example CheckFlagEachDay_<date>_7, so a
        // stored "true" blocks the dialog for that day only.
        String key = "CheckFlagEachDay_" + AppHelper.getTodayDate() + "_" + payId;
        if (showOnce && "true".equals(AppHelper.getConfig(context, key, "false").toLowerCase())) {
          return null;
        }
        context.runOnUiThread(new TrialDialogRunner(this, isSelf, url, title, trialMinute, isCancel, key));
      } catch (Exception ignored) {
      }
    } else {
      PayInfoLoader.showErr(context);
    }
    return null;
  }

  @Override
  public void onFailure(int i, String s) {
    PayInfoLoader.showErr(context);
  }
}
