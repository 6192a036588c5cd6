/*
 * Click listener that reloads the page's web view when the view is clicked.
 */
package app.browser.webview;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final BrowserPage page;

    ReloadClickListener(BrowserPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // No reload happens while the page has no web view.
        if (page.mWebView != null) {
            page.mWebView.reload();
        }
    }
}
