package app.browser.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

public class AppGlobal {
    public static final int NORMAL = 100;
    public static int TEXTSIZE = NORMAL;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return sHandler;
    }

    public static Context getContext() {
        return AppUtils.getInstance();
    }

    public static void runInMainThread(Runnable runnable) {
        sHandler.post(runnable);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
