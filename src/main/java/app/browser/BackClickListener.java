/*
 * Click handler that steps the browser's WebView back one page, and does nothing if the WebView is
 * null or has no back history.
 */
package app.browser;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final BrowserActivity browser;

    BackClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        if (browser.mWebView != null) {
            if (browser.mWebView.canGoBack()) {
                browser.mWebView.goBack();
            }
        }
    }
}
