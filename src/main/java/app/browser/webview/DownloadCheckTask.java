/*
 * Runs on a pool thread to test a download URL against the activity; a rejected URL makes it post
 * a warning toast through the activity's handler.
 */
package app.browser.webview;

class DownloadCheckTask implements Runnable {
    final DownloadListenerImpl listener;
    final String url;

    DownloadCheckTask(DownloadListenerImpl listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        if (!listener.activity.isDownloadUrl(listener.activity.context, url)) {
            listener.activity.mHandler.post(new ShowToastTask(this));
        }
    }
}
