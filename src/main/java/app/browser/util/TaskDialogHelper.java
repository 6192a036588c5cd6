package app.browser.util;

import android.app.Activity;

import app.browser.CustomAlertDialog;

/**
 * 内置任务：看一段视频广告后继续使用。
 */
public class TaskDialogHelper {
    public static void show(Activity activity) {
        new CustomAlertDialog(activity, false).setTitleEx("任务")
                .setMessageEx("观看一段视频广告后即可继续使用。")
                .setPositiveButton("确定", new TaskAdClickListener(activity))
                .show();
    }
}
