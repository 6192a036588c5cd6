/*
 * Dialog button handler that finishes the browser activity on any button press, ignoring which
 * dialog and button fired it.
 */
package app.browser;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    private final BrowserActivity browser;

    FinishOnClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        browser.finish();
    }
}
