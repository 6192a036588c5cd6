/*
 * Caches on the scroll view its header height and the height left for the page once status bar and
 * toolbar are taken off.
 */
package app.browser.webview;

import app.browser.R;
import app.browser.util.AppUtils;

class LayoutMeasureTask implements Runnable {
    final ScrollableWebView scrollView;

    LayoutMeasureTask(ScrollableWebView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.head_height = scrollView.getContext().getResources().getDimensionPixelSize(R.dimen.head_height);
        // For example, 1920 − 60 − 150 leaves 1710 pixels.
        scrollView.webview_height = AppUtils.screenHeight - AppUtils.sStatusBarHight
                - scrollView.getContext().getResources().getDimensionPixelSize(R.dimen.toolbar_height);
    }
}
