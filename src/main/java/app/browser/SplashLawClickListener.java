package app.browser;

import android.view.View;

class SplashLawClickListener implements View.OnClickListener {
    private final BrowserActivity splash;
    private final boolean hasAgreedLaw;

    SplashLawClickListener(BrowserActivity splash, boolean hasAgreedLaw) {
        this.splash = splash;
        this.hasAgreedLaw = hasAgreedLaw;
    }

    @Override
    public void onClick(View view) {
        if ((AppConfig.needLawAgreement && hasAgreedLaw) || (!AppConfig.needLawAgreement)) {
            splash.iv_Law.setVisibility(View.GONE);
            splash.jumpWithPermission();
        }
    }
}
