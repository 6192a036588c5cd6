package app.browser.util;

import android.app.Activity;
import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String downloadUrl;

    UpdateConfirmListener(Activity activity, String downloadUrl) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.startDownload(downloadUrl, activity);
    }
}
