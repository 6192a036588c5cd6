/*
 * Dialog button listener whose click does nothing; it holds the chrome client it was created with.
 */
package app.browser.webview;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final CustomWebChromeClient chromeClient;

    EmptyDialogClickListener(CustomWebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
