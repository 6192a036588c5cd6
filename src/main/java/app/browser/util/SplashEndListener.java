package app.browser.util;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashEndListener implements TTSplashAd.AdInteractionListener {
    private final SplashAdLoader loader;

    SplashEndListener(SplashAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdSkip() {
        loader.closeWelcome();
    }

    @Override
    public void onAdTimeOver() {
        loader.closeWelcome();
    }
}
