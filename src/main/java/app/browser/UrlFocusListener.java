package app.browser;

import android.view.View;

class UrlFocusListener implements View.OnFocusChangeListener {
    private final BrowserActivity browser;

    UrlFocusListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && browser.mWebView != null) {
            browser.mUrl.setText(browser.mWebView.getUrl());
            browser.mUrl.selectAll();
        }
    }
}
