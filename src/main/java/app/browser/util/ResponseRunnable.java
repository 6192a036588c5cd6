package app.browser.util;

class ResponseRunnable implements Runnable {
    final HttpCallback callback;
    final Object result;

    ResponseRunnable(HttpCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onResponse(result);
    }
}
