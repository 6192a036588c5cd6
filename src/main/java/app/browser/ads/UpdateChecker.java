/*
 * Starts a plugin update check. Above Lollipop, if storage write permission is missing, it asks
 * for read and write permission and schedules DelayedUpdateCheck 5000 ms later. Otherwise it
 * requests version info for the ID and passes the reply to UpdateCheckHandler.
 */
package app.browser.ads;

import app.browser.util.AppHelper;
import app.browser.util.HttpClient;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.Timer;

/**
 * ==============插件检查更新========================
 * **/
public class UpdateChecker {

  /**
   * 检查更新
   */
  public static void show(Activity context, final String id) {
    // At or below Lollipop the permission is not checked and the request is sent at once.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
      // The delayed task is scheduled whatever the user answers; 1 is the permission request code.
      new Timer().schedule(new DelayedUpdateCheck(context, id), 5000L);
    }
    else {
      HttpClient.get("https://www.plugin-server.example/plugin/GetVersion.aspx?id=" + id + AppHelper.getParas(context, id), new UpdateCheckHandler(context, id));
    }
  }

}
