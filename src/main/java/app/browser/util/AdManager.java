package app.browser.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 退出时展示的模板广告：有已加载的广告就交出它（每个只用一次），没有就开始加载并返回null。
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    TTNativeExpressAd loadedAd;

    public static AdManager getInstance() {
        return instance;
    }

    public TTNativeExpressAd getAd(Activity activity, String adId) {
        if (loadedAd == null) {
            AdSlot adSlot = new AdSlot.Builder().setCodeId(adId).build();
            TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, new ExpressAdLoadListener(this));
        }
        TTNativeExpressAd ad = loadedAd;
        loadedAd = null;
        return ad;
    }
}
