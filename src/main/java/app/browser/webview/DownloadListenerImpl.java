package app.browser.webview;

import app.browser.BrowserActivity;
import app.browser.util.ThreadPools;

import com.tencent.smtt.sdk.DownloadListener;

public class DownloadListenerImpl implements DownloadListener { final BrowserActivity activity; public DownloadListenerImpl(BrowserActivity a) { this.activity = a; }

    @Override
    public void onDownloadStart(final String tUrl, String arg1, String arg2, String arg3, long arg4) {
        ThreadPools.getThreadProxyPool().execute(new DownloadCheckTask(this, tUrl));
    }

}
