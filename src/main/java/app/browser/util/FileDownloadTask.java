package app.browser.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class FileDownloadTask implements Runnable {
    final String url;
    final FileDownloadHandler handler;

    FileDownloadTask(String url, FileDownloadHandler handler) {
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                File dir = new File(handler.dir);
                dir.mkdirs();
                File file = new File(dir, handler.fileName);
                InputStream in = conn.getInputStream();
                try {
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                HttpClient.postToMain(new DownloadDoneRunnable(handler, file));
            } else {
                HttpClient.postToMain(new DownloadFailRunnable(handler, code, conn.getResponseMessage()));
            }
        } catch (Exception e) {
            LogUtils.errorLog("HttpClient", url, e);
            HttpClient.postToMain(new DownloadFailRunnable(handler, -1, String.valueOf(e.getMessage())));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
