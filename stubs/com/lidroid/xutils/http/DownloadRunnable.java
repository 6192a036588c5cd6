// Stand-in for xUtils 2's HTTP module: the transfer of one download on a worker thread. With autoResume and
// part of the file already there it asks for the rest ("Range: bytes=<have>-") and appends; it stops, keeping
// what it wrote, as soon as the handler is paused or cancelled.
package com.lidroid.xutils.http;

import com.lidroid.xutils.exception.HttpException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadRunnable<T> implements Runnable {
    private final HttpHandler<T> handler;
    private final int number;

    DownloadRunnable(HttpHandler<T> handler, int number) {
        this.handler = handler;
        this.number = number;
    }

    @Override
    public void run() {
        synchronized (handler.transferLock) {
            if (handler.isCurrent(number)) {
                transfer();
            }
        }
    }

    private void transfer() {
        HttpURLConnection connection = null;
        try {
            File target = handler.target;
            File parent = target.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long have = handler.autoResume && target.isFile() ? target.length() : 0;
            connection = (HttpURLConnection) new URL(handler.url).openConnection();
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            if (code == 416) {
                handler.postFailure(number, new HttpException(code + " " + connection.getResponseMessage()),
                        "maybe the file has downloaded completely");
                return;
            }
            if (code >= 300) {
                String message = connection.getResponseMessage();
                handler.postFailure(number, new HttpException(code + " " + message), message);
                return;
            }
            if (code != 206) {
                have = 0;
            }
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : have + length;
            long current = have;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target, have > 0);
            try {
                byte[] buffer = new byte[8192];
                long percent = total > 0 ? current * 100 / total : 0;
                int read;
                while (handler.isCurrent(number) && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    if (total > 0 && current < total && current * 100 / total > percent) {
                        percent = current * 100 / total;
                        handler.postLoading(number, total, current);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            handler.postSuccess(number, current);
        } catch (IOException e) {
            handler.postFailure(number, new HttpException(e), e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
