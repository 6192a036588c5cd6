package app.browser.util;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class HttpGetTask implements Runnable {
    final String url;
    final HttpCallback callback;

    HttpGetTask(String url, HttpCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                Object result;
                try {
                    result = callback.onParseResponse(new HttpResponse(in));
                } finally {
                    in.close();
                }
                HttpClient.postToMain(new ResponseRunnable(callback, result));
            } else {
                HttpClient.postToMain(new FailureRunnable(callback, code, conn.getResponseMessage()));
            }
        } catch (Exception e) {
            LogUtils.errorLog("HttpClient", url, e);
            HttpClient.postToMain(new FailureRunnable(callback, -1, String.valueOf(e.getMessage())));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
