// Stand-in for xUtils 2's HTTP module: delivers onSuccess on the main thread (not after cancel).
package com.lidroid.xutils.http;

class SuccessNotifier<T> implements Runnable {
    private final HttpHandler<T> handler;
    private final ResponseInfo<T> responseInfo;

    SuccessNotifier(HttpHandler<T> handler, ResponseInfo<T> responseInfo) {
        this.handler = handler;
        this.responseInfo = responseInfo;
    }

    @Override
    public void run() {
        if (!handler.isCancelled()) {
            handler.callBack.onSuccess(responseInfo);
        }
    }
}
