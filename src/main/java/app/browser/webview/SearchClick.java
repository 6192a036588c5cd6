package app.browser.webview;

import android.view.View;

class SearchClick implements View.OnClickListener {
    final BrowserPage activity;

    SearchClick(BrowserPage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSearch(activity.mWebView.getUrl());
    }
}
