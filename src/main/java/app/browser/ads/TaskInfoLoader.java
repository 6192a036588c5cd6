/*
 * Asks the plugin server for task info for a plugin ID; TaskCodeCallback receives the reply along
 * with the ID and activity.
 */
package app.browser.ads;

import app.browser.util.AppHelper;
import app.browser.util.HttpClient;

import android.app.Activity;

/**
 * 任务限制
 */
public class TaskInfoLoader {
  /**
   * 显示任务
   *
   * @param id      插件ID
   */
  public static void show(Activity context, String id) {
    HttpClient.get("https://www.plugin-server.example/plugin/GetTaskInfo.aspx?id=" + id + AppHelper.getParas(context, id), new TaskCodeCallback(id, context));
  }
}
