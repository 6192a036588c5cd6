/*
 * Base for services that sends every logging call to LogUtils, tagged with the concrete class
 * name, and keeps the application context once onCreate has run.
 */
package app.browser.base;

import app.browser.util.LogUtils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseService extends Service implements Logger {

    private String mTag = getClass().getName();
    protected Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // mContext is null until onCreate, so subclasses must not read it in constructors or field
        // initializers.
        mContext = getApplicationContext();
    }

    public BaseService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binder is returned, so binding clients get no interface.
        return null;
    }

    @Override
    public void log(String msg) {
        LogUtils.log(mTag, msg);
    }

    @Override
    public void log(String msg, Throwable e) {
        LogUtils.log(mTag, msg, e);
    }

    @Override
    public void logError(String msg) {
        LogUtils.errorLog(mTag, msg);
    }

    @Override
    public void logError(String msg, Throwable e) {
        LogUtils.errorLog(mTag, msg, e);
    }

    @Override
    public void logError(Throwable e) {
        LogUtils.errorLog(mTag, e);
    }
}
