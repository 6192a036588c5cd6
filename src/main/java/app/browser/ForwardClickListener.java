/*
 * Click handler that moves the browser's WebView forward one page, doing nothing when the WebView
 * is null or has no forward history.
 */
package app.browser;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    private final BrowserActivity browser;

    ForwardClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        if (browser.mWebView != null) {
            if (browser.mWebView.canGoForward()) {
                browser.mWebView.goForward();
            }
        }
    }
}
