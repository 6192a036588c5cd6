/*
 * Counts down while the orientation-toggle button is on screen, keeping its label matched to the
 * current orientation and on top of other views, then removes it from the window when time runs
 * out.
 */
package app.browser.webview;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.ViewGroup;

class DirectionButtonTimer extends CountDownTimer {
    final CustomWebChromeClient chromeClient;

    DirectionButtonTimer(CustomWebChromeClient chromeClient, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.chromeClient = chromeClient;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (chromeClient.btnDirection != null) {
            chromeClient.btnDirection.setText(((Activity) chromeClient.webViewHelper.context).getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "切换竖屏"
                            : "切换横屏");
            chromeClient.btnDirection.bringToFront();
        }
    }

    @Override
    public void onFinish() {
        if (chromeClient.btnDirection != null) {
            ((ViewGroup) ((Activity) chromeClient.webViewHelper.context).getWindow().getDecorView())
                    .removeView(chromeClient.btnDirection);
            // Nulling the field lets the click handler and any late tick see the button as gone,
            // so nothing removes it twice.
            chromeClient.btnDirection = null;
        }
    }
}
