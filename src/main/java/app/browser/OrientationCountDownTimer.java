/*
 * Timer that, on every tick until it finishes, re-requests portrait orientation when VideoState
 * marks the video as vertical and landscape otherwise; finishing does nothing.
 */
package app.browser;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

class OrientationCountDownTimer extends CountDownTimer {
    private final BrowserActivity browser;

    OrientationCountDownTimer(BrowserActivity browser, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browser = browser;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Repeating the request each tick reapplies the orientation if the flag changes during the
        // countdown.
        browser.setRequestedOrientation(VideoState.isVerticalVideo ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onFinish() {
    }
}
