package app.browser;

import android.view.View;

class LawsLinkClickListener implements View.OnClickListener {
    private final BrowserActivity browser;

    LawsLinkClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        browser.frmWebsite.setVisibility(View.VISIBLE);
        browser.webView.loadUrl(AppConfig.lawsUrl);
    }
}
