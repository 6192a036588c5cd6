// Stand-in for xUtils 2's HTTP module: delivers onFailure on the main thread (not after cancel).
package com.lidroid.xutils.http;

import com.lidroid.xutils.exception.HttpException;

class FailureNotifier<T> implements Runnable {
    private final HttpHandler<T> handler;
    private final HttpException error;
    private final String msg;

    FailureNotifier(HttpHandler<T> handler, HttpException error, String msg) {
        this.handler = handler;
        this.error = error;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (!handler.isCancelled()) {
            handler.callBack.onFailure(error, msg);
        }
    }
}
