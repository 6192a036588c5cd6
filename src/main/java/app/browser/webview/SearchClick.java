/*
 * Opens the page's search view seeded with the URL currently loaded in its web view.
 */
package app.browser.webview;

import android.view.View;

class SearchClick implements View.OnClickListener {
    final BrowserPage page;

    SearchClick(BrowserPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.showSearch(page.mWebView.getUrl());
    }
}
