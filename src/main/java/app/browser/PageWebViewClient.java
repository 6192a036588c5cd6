/*
 * Page client for the Tencent X5 WebView that decides which URLs stay in the page and which go to
 * startThirdpartyApp. After each page finishes, it schedules the test-URL message and updates the
 * forward button. It then injects scripts chosen by AppConfig flags.
 */
package app.browser;

import android.os.Build;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class PageWebViewClient extends WebViewClient {
    private final BrowserActivity browser;

    PageWebViewClient(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // The check sees a lowercased copy, but a rejected URL is handed on in its original case;
        // returning true stops the WebView from loading it.
        if (browser.urlCanLoad(url.toLowerCase())) {
            return false;
        }
        browser.startThirdpartyApp(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // This is queued again after every finished page, 5000 ms later.
        browser.mTestHandler.sendEmptyMessageDelayed(BrowserActivity.MSG_OPEN_TEST_URL, 5000);

        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
            browser.changGoForwardButton(view);
        }
        // Only a non-empty configured script is evaluated.
        if (!("".equals(AppConfig.injectedJavascript))) {
            browser.mWebView.evaluateJavascript(AppConfig.injectedJavascript, null);
        }
        if (!AppConfig.contextMenuEnabled) {
            browser.mWebView.evaluateJavascript("window.addEventListener('contextmenu', function(e){ \n" +
                    "    e.preventDefault(); \n" +
                    "});", null);
        }

        // 视频全屏事件
        String javascript2 = "var videos=document.getElementsByTagName('video');\n" +
                "for(i=0;i<videos.length;i++)\n" +
                "{\n" +
                "videos[i].addEventListener('webkitfullscreenchange', function(e) {\n" +
                (AppConfig.openVideoSourceOnFullscreen ? "        location.href=event.srcElement.currentSrc;\n" : "") +
                "        window.java_obj.getSource(event.srcElement.videoWidth<=event.srcElement.videoHeight);});\n" +
                "}";
        // Each video element present at this point gets a fullscreen-change listener. It passes
        // true to java_obj.getSource when width is at most height, so 720x1280 gives true and
        // 1920x1080 gives false. The listener may first navigate to the video's source.
        browser.mWebView.evaluateJavascript(javascript2, null);


    }
}
