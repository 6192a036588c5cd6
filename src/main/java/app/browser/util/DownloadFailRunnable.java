package app.browser.util;

class DownloadFailRunnable implements Runnable {
    final FileDownloadHandler handler;
    final int code;
    final String message;

    DownloadFailRunnable(FileDownloadHandler handler, int code, String message) {
        this.handler = handler;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        handler.onFailure(code, message);
    }
}
