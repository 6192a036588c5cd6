/*
 * Asks the plugin server for pop info for a plugin ID, and leaves handling of the reply to
 * ShowAdCallback.
 */
package app.browser.ads;

import app.browser.util.AppHelper;
import app.browser.util.HttpClient;

import android.app.Activity;

/**
 * ================= 开屏广告渲染逻辑 ====================
 */
public class PopInfoLoader {
  /**
   * 显示开屏广告
   *
   * @param id      插件ID
   */
  public static void show(Activity context, String id) {
    // The query holds the ID, followed by whatever AppHelper.getParas appends for this context and
    // ID.
    HttpClient.get("https://www.plugin-server.example/plugin/GetPopInfo.aspx?id=" + id + AppHelper.getParas(context, id), new ShowAdCallback(context));
  }

}
