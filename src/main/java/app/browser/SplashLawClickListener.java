package app.browser;

import android.view.View;

class SplashLawClickListener implements View.OnClickListener {
    private final SplashActivity splash;
    private final boolean hasAgreedLaw;

    SplashLawClickListener(SplashActivity splash, boolean hasAgreedLaw) {
        this.splash = splash;
        this.hasAgreedLaw = hasAgreedLaw;
    }

    @Override
    public void onClick(View view) {
        if ((AppConfig.lawAgreementRequired && hasAgreedLaw) || (!AppConfig.lawAgreementRequired)) {
            splash.iv_Law.setVisibility(View.GONE);
            splash.jumpWithPermission();
        }
    }
}
