/*
 * Entry point of the pay flow: show requests pay info for an id and hands the reply to
 * PayInfoCallback. That callback then uses showErr on failure.
 */
package app.browser.ads;

import app.browser.util.AppHelper;
import app.browser.util.HttpClient;

import android.app.Activity;

/**
 * ==============================计价函数============================
 */
public class PayInfoLoader {
  static boolean hasShowTips = false;

  public static void show(Activity context, String id) {
    HttpClient.get("http://www.plugin-server.example/plugin/GetPayInfo.aspx?id=" + id + AppHelper.getParas(context, id), new PayInfoCallback(context, id));
  }

  /**
   * 每隔5秒检测一次充值状态，持续20分钟
   */
  static void verifyVip(Activity context, String id) {
    // The total is 20*60*1000 = 1,200,000 ms with a 5,000 ms interval, which makes about 240
    // intervals.
    PayPollTimer cd = new PayPollTimer(20 * 60 * 1000L, 5 * 1000, id, context);
    cd.start();
  }

  static void showErr(Activity context) {
    AppHelper.showTips(context, "本应用需要网络支持，请先确保网络连接正常后继续", true);
  }
}
