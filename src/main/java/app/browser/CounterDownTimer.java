/*
 * Countdown that shows the remaining whole seconds in the browser's counter view on each tick, and
 * calls jumpWithPermission when time runs out.
 */
package app.browser;

import android.os.CountDownTimer;

class CounterDownTimer extends CountDownTimer {
    private final BrowserActivity browser;

    CounterDownTimer(BrowserActivity browser, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browser = browser;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms remaining shows as 2.
        browser.counterDown.setText(millisUntilFinished / 1000 + "");
    }

    @Override
    public void onFinish() {
        browser.jumpWithPermission();
    }
}
