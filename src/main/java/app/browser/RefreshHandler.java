/*
 * Pull-to-refresh handler for the browser's PtrClassicFrameLayout. It reloads the current page, or
 * loads the home URL for certain pages, and then posts RefreshFinishRunnable one second later.
 */
package app.browser;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class RefreshHandler extends PtrDefaultHandler {
    private final BrowserActivity browser;
    final PtrClassicFrameLayout ptrFrame;

    RefreshHandler(BrowserActivity browser, PtrClassicFrameLayout ptrFrame) {
        this.browser = browser;
        this.ptrFrame = ptrFrame;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is false only at the top, so pulling works only there.
        return !content.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (browser.mWebView != null) {
            // A null URL, or one ending in this file name, loads mHomeUrl instead.
            if (browser.mWebView.getUrl() == null || browser.mWebView.getUrl().endsWith("gaieagbeebb.html")) {
                browser.mWebView.loadUrl(browser.mHomeUrl);
            } else {
                browser.mWebView.reload();
            }
        }
        // This is posted even when mWebView is null, 1000 ms after refresh begins.
        frame.postDelayed(new RefreshFinishRunnable(this), 1 * 1000);
    }
}
