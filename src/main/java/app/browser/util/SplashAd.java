package app.browser.util;

import android.view.ViewGroup;

public interface SplashAd {
    void load(ViewGroup container);
}
