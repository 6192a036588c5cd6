package app.browser;

import android.view.View;

class PrivacyLinkClickListener implements View.OnClickListener {
    private final BrowserActivity browser;

    PrivacyLinkClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        browser.frmWebsite.setVisibility(View.VISIBLE);
        browser.webView.loadUrl(AppConfig.privacyUrl);
    }
}
