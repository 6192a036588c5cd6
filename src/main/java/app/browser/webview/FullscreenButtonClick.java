/*
 * Handles a tap on the orientation-toggle button: removes the button from the window's decor view
 * and asks the activity for the opposite orientation.
 */
package app.browser.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

class FullscreenButtonClick implements View.OnClickListener {
    final CustomWebChromeClient chromeClient;

    FullscreenButtonClick(CustomWebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(View v) {
        // Once the countdown has finished the field is null, so a tap then does nothing.
        if (chromeClient.btnDirection != null) {
            ((ViewGroup) ((Activity) chromeClient.webViewHelper.context).getWindow().getDecorView())
                    .removeView(chromeClient.btnDirection);
            chromeClient.btnDirection = null;
            ((Activity) chromeClient.webViewHelper.context).setRequestedOrientation(((Activity) chromeClient.webViewHelper.context).getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
