package app.browser.util;

import android.app.Activity;
import android.app.AlertDialog;

class TipsDialogRunner implements Runnable {
    final Activity activity;
    final String msg;
    final boolean exit;

    TipsDialogRunner(Activity activity, String msg, boolean exit) {
        this.activity = activity;
        this.msg = msg;
        this.exit = exit;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", new TipsConfirmListener(this))
                .show();
    }
}
