// Stand-in for Pangle's ad SDK (com.bytedance.sdk.openadsdk): it never fills an ad.
// There is no ad service to reach: init only notes the app, every load answers onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public final class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "stand-in set up for app " + config.appId + " (" + config.appName + "): no ad will fill");
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
