package app.browser.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Plain HTTP on a worker thread; the answers come back on the main thread.
 */
public class HttpClient {
    public static void get(String url, HttpCallback callback) {
        ThreadPools.getThreadProxyPool().execute(new HttpGetTask(url, callback));
    }

    public static void downloadFile(String url, FileDownloadHandler handler) {
        ThreadPools.getThreadProxyPool().execute(new FileDownloadTask(url, handler));
    }

    static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
