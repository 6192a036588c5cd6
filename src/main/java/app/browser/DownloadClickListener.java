/*
 * Confirm-button handler for the download prompts built by NetworkCheckRunnable: it starts a
 * download of that runnable's address with its context, then dismisses the prompt.
 */
package app.browser;

import app.browser.util.AppUtils;

import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {
    private final NetworkCheckRunnable networkCheck;

    DownloadClickListener(NetworkCheckRunnable networkCheck) {
        this.networkCheck = networkCheck;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppUtils.startDownload(networkCheck.address, networkCheck.context);
        dialogInterface.dismiss();
    }
}
