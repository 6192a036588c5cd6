package app.browser.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

/**
 * The built-in update check, for when no plugin id is set.
 */
public class UpdateDialogHelper {
    public static void show(Activity activity, String versionName, String downloadUrl) {
        String ownVersionName = "";
        try {
            ownVersionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.errorLog("UpdateDialogHelper", e);
        }
        if (versionName.equals(ownVersionName)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本【" + versionName + "】")
                .setPositiveButton("确定", new UpdateConfirmListener(activity, downloadUrl))
                .show();
    }
}
