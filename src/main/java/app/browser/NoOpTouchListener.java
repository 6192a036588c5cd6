/*
 * Touch listener that returns false for every event, so touches are never consumed and reach the
 * view's own handling.
 */
package app.browser;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    private final BrowserActivity browser;

    NoOpTouchListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
