/*
 * Receives calls from page scripts (registered by WebViewHelper as "java_obj"), storing a
 * vertical-video flag in VideoState and passing an image URL once to the helper's pending
 * callback.
 */
package app.browser.webview;

import app.browser.VideoState;

import android.webkit.JavascriptInterface;

public class JsBridge {

    final WebViewHelper helper;

    public JsBridge(WebViewHelper helper) { this.helper = helper; }

    @JavascriptInterface
    public void getSource(String res) {
        // Any string other than "true" or "false" leaves the previous flag unchanged.
        if ("true".equals(res) || "false".equals(res)) {
            VideoState.isVerticalVideo = "true".equals(res);
        }
    }

    @JavascriptInterface
    public void openImage(String url) {
        if (helper.callback != null) {
            helper.callback.call(url);
            helper.callback = null;
        }
    }

}
