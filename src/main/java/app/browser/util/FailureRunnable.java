package app.browser.util;

class FailureRunnable implements Runnable {
    final HttpCallback callback;
    final int code;
    final String message;

    FailureRunnable(HttpCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        callback.onFailure(code, message);
    }
}
