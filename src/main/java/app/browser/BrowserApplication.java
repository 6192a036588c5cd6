package app.browser;

import app.browser.util.AppHelper;
import app.browser.util.AppUtils;

import android.app.Application;

public class BrowserApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        String cacheDir = (getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir()).getAbsolutePath();
        AppHelper.sApkDir = cacheDir + "/apk";
        AppHelper.sImageDir = cacheDir + "/image";
        AppHelper.sVedioDir = cacheDir + "/video";
        AppHelper.sFileDir = cacheDir + "/file";
        AppUtils.initApp(this);
    }
}
