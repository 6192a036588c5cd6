/*
 * Dialog button handler that, on any button press, asks AdHelper to add a random ad with the
 * browser's context, passing true as the flag.
 */
package app.browser;

import app.browser.util.AdHelper;

import android.content.DialogInterface;

class AdClickListener implements DialogInterface.OnClickListener {
    private final BrowserActivity browser;

    AdClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface alertDialog, int which) {
        AdHelper.addRandomAd(true, browser.context);
    }
}
