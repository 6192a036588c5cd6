/*
 * Hands each download request's URL from the web view to a pool thread for checking, so the
 * callback returns at once.
 */
package app.browser.webview;

import app.browser.BrowserActivity;
import app.browser.util.ThreadPools;

import com.tencent.smtt.sdk.DownloadListener;

public class DownloadListenerImpl implements DownloadListener {
    final BrowserActivity activity;

    public DownloadListenerImpl(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The other download details are not passed on.
        ThreadPools.getThreadProxyPool().execute(new DownloadCheckTask(this, url));
    }

}
