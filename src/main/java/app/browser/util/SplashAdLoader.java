package app.browser.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.browser.AppConfig;
import app.browser.R;

/**
 * 开屏广告：加载到欢迎页的容器里；失败、超时、跳过或播完后欢迎页消失。
 */
public class SplashAdLoader implements SplashAd {
    private final Activity activity;

    public SplashAdLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void load(ViewGroup container) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AppConfig.adId).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new SplashLoadListener(this, container));
    }

    void closeWelcome() {
        activity.findViewById(R.id.divWelcome).setVisibility(View.GONE);
    }
}
