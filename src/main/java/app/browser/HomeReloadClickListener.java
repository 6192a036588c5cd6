/*
 * Click handler that reloads the browser's home URL when a WebView exists, and in every case then
 * asks AdHelper for a random ad.
 */
package app.browser;

import app.browser.util.AdHelper;

import android.view.View;

class HomeReloadClickListener implements View.OnClickListener {
    private final BrowserActivity browser;

    HomeReloadClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        if (browser.mWebView != null) {
            browser.mWebView.loadUrl(browser.mHomeUrl);
        }
        AdHelper.addRandomAd(browser.context);
    }
}
