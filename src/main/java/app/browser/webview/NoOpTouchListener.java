/*
 * Touch listener that never consumes an event, so the view's normal touch handling still runs.
 */
package app.browser.webview;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    final BridgeWebView webView;

    NoOpTouchListener(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unhandled.
        return false;
    }
}
