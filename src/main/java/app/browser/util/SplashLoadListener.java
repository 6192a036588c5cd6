package app.browser.util;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashLoadListener implements TTAdNative.SplashAdListener {
    private final SplashAdLoader loader;
    private final ViewGroup container;

    SplashLoadListener(SplashAdLoader loader, ViewGroup container) {
        this.loader = loader;
        this.container = container;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.log("SplashAdLoader", "splash ad not loaded: " + code + " " + message);
        loader.closeWelcome();
    }

    @Override
    public void onTimeout() {
        loader.closeWelcome();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        container.removeAllViews();
        container.addView(ad.getSplashView());
        ad.setSplashInteractionListener(new SplashEndListener(loader));
    }
}
