// Stand-in for xUtils 2's HTTP module (com.lidroid.xutils.http.HttpHandler): one download; pause stops the
// transfer keeping the partial file, resume asks for the rest with a Range request, cancel stops for good.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.concurrent.Executor;

public class HttpHandler<T> {
    private final Executor executor;
    final String url;
    final File target;
    final boolean autoResume;
    final RequestCallBack<T> callBack;
    final Object transferLock = new Object();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Number of the current transfer; pause, resume and cancel change it so that a running transfer stops.
    private volatile int run;
    private volatile boolean paused;
    private volatile boolean cancelled;
    private volatile boolean finished;

    public HttpHandler(Executor executor, String url, File target, boolean autoResume, RequestCallBack<T> callBack) {
        this.executor = executor;
        this.url = url;
        this.target = target;
        this.autoResume = autoResume;
        this.callBack = callBack;
    }

    public void start() {
        executor.execute(new DownloadRunnable<T>(this, run));
    }

    public boolean supportPause() {
        return true;
    }

    public boolean supportResume() {
        return true;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public synchronized void pause() {
        if (!finished && !cancelled && !paused) {
            paused = true;
            run++;
        }
    }

    public synchronized void resume() {
        if (paused && !cancelled) {
            paused = false;
            run++;
            start();
        }
    }

    public synchronized void cancel() {
        cancelled = true;
        run++;
    }

    boolean isCurrent(int number) {
        return number == run;
    }

    // The posts below are made only by the current transfer.
    synchronized void postLoading(int number, long total, long current) {
        if (number == run) {
            mainHandler.post(new LoadingNotifier<T>(this, total, current));
        }
    }

    @SuppressWarnings("unchecked")
    synchronized void postSuccess(int number, long size) {
        if (number == run) {
            finished = true;
            mainHandler.post(new LoadingNotifier<T>(this, size, size));
            mainHandler.post(new SuccessNotifier<T>(this, new ResponseInfo<T>((T) target)));
        }
    }

    synchronized void postFailure(int number, HttpException error, String msg) {
        if (number == run) {
            finished = true;
            mainHandler.post(new FailureNotifier<T>(this, error, msg));
        }
    }
}
