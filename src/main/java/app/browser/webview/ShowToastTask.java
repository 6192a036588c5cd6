/*
 * Shows the invalid-download toast using the context of the activity reached through the
 * originating check task.
 */
package app.browser.webview;

import app.browser.R;
import app.browser.util.ToastHelper;

class ShowToastTask implements Runnable {
    final DownloadCheckTask task;

    ShowToastTask(DownloadCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastHelper.showToast(task.listener.activity.context, R.string.invalid_download);
    }
}
