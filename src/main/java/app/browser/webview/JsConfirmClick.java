/*
 * Dialog button handler that confirms a pending JavaScript dialog result, letting the page's
 * script continue as if accepted.
 */
package app.browser.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsConfirmClick implements DialogInterface.OnClickListener {
    final CustomWebChromeClient chromeClient;
    final JsResult result;

    JsConfirmClick(CustomWebChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A missing result is skipped rather than confirmed.
        if (result != null) {
            result.confirm();
        }
    }
}
