package app.browser.util;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
    private final AdManager manager;

    ExpressAdLoadListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.log("AdManager", "express ad not loaded: " + code + " " + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads.isEmpty()) {
            return;
        }
        TTNativeExpressAd ad = ads.get(0);
        ad.render();
        manager.loadedAd = ad;
    }
}
