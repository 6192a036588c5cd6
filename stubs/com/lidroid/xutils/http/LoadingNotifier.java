// Stand-in for xUtils 2's HTTP module: delivers onLoading on the main thread (not after cancel).
package com.lidroid.xutils.http;

class LoadingNotifier<T> implements Runnable {
    private final HttpHandler<T> handler;
    private final long total;
    private final long current;

    LoadingNotifier(HttpHandler<T> handler, long total, long current) {
        this.handler = handler;
        this.total = total;
        this.current = current;
    }

    @Override
    public void run() {
        if (!handler.isCancelled()) {
            handler.callBack.onLoading(total, current, false);
        }
    }
}
