/*
 * Base for dialogs: each constructor passes through init, which records the runtime class name as
 * a tag and keeps the given context. All five logging methods have empty bodies, so log calls from
 * subclasses are silently dropped.
 */
package app.browser.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog的基类，日志方法不输出任何内容
 */

public abstract class BaseDialog extends Dialog implements Logger {
    protected Context mContext;
    protected String mTag;

    public BaseDialog(final Context context) {
        super(context);
        init(context);
    }

    public BaseDialog(final Context context, final int theme) {
        super(context, theme);
        init(context);
    }

    public BaseDialog(Context context, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(final Context context) {
        // getClass runs on the concrete subclass, so the tag names the subclass, not BaseDialog.
        mTag = getClass().getName();
        mContext = context;

    }

    @Override
    public void log(String msg) {

    }

    @Override
    public void log(String msg, Throwable e) {

    }

    @Override
    public void logError(String msg) {

    }

    @Override
    public void logError(String msg, Throwable e) {

    }

    @Override
    public void logError(Throwable e) {

    }

}
