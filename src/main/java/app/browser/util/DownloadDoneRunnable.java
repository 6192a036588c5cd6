package app.browser.util;

import java.io.File;

class DownloadDoneRunnable implements Runnable {
    final FileDownloadHandler handler;
    final File file;

    DownloadDoneRunnable(FileDownloadHandler handler, File file) {
        this.handler = handler;
        this.file = file;
    }

    @Override
    public void run() {
        handler.onResponse(file);
    }
}
