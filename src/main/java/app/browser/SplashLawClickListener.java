package app.browser;

import android.view.View;

/**
 * Splash click handler whose gate, hasAgreedLaw, is fixed when it is built.
 */
class SplashLawClickListener implements View.OnClickListener {
    private final BrowserActivity browser;
    private final boolean hasAgreedLaw;

    SplashLawClickListener(BrowserActivity browser, boolean hasAgreedLaw) {
        this.browser = browser;
        this.hasAgreedLaw = hasAgreedLaw;
    }

    @Override
    public void onClick(View view) {
        // Equivalent to !needLawAgreement || hasAgreedLaw; when it fails, the click does nothing.
        if ((AppConfig.needLawAgreement && hasAgreedLaw) || (!AppConfig.needLawAgreement)) {
            browser.iv_Law.setVisibility(View.GONE);
            browser.jumpWithPermission();
        }
    }
}
