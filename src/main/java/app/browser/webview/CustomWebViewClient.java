/*
 * Decides how each navigation is handled for the helper's WebView. URLs starting with "http" or
 * "ftp", and any URL whose scheme is empty or whose check throws, reset the progress and load in
 * the view. Known app schemes are opened through a system ACTION_VIEW intent, and every other
 * scheme is consumed without loading. The client also passes the URL and then the real title to
 * webViewPage, reveals the page when loading finishes, and cancels every SSL error.
 */
package app.browser.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class CustomWebViewClient extends WebViewClient {

    final WebViewHelper webViewHelper;

    CustomWebViewClient(WebViewHelper webViewHelper) {
        this.webViewHelper = webViewHelper;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based callback delegates to the string overload so both take the same path.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // startsWith("http") already covers "https". For example, "tel:123" has the scheme
            // "tel", is in the list, opens an intent and returns true. "about:blank" has a scheme
            // that is not listed, so it returns true and nothing loads. "//host/path" has an empty
            // scheme, so it loads normally.
            if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                // Hand known app schemes to the system; other schemes are swallowed
                Uri uri = Uri.parse(url);
                if (!TextUtils.isEmpty(uri.getScheme())) {
                    if (url.startsWith("tel:")
                            || url.startsWith("sms:")
                            || url.startsWith("dc:")
                            || url.startsWith("wtai:")
                            || url.startsWith("weixin://")
                            || url.startsWith("alipays://")
                            || url.startsWith("alipay://")
                            || url.startsWith("mqqapi://")
                            || url.startsWith("wtloginmqq://")
                            || url.startsWith("mqqwpa://")) {
                        if (url.startsWith("wtloginmqq://")) {

                        }
                        // If no activity can handle the intent, the exception is caught and the
                        // URL is still consumed.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            webViewHelper.context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // no app for it: the scheme is swallowed too
                        }
                    }
                    return true;
                }
            }
        } catch (Exception e) {
        }
        // The progress is reset only for URLs that the WebView will load itself.
        webViewHelper.refreshProgress();
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (webViewHelper.webViewPage != null) {
            // Shows the URL as the title until onPageFinished supplies webView.getTitle().
            webViewHelper.webViewPage.onReceivedTitle(url);
        }
    }

    @Override
    public void onLoadResource(WebView webView, String loadUrl) {
        super.onLoadResource(webView, loadUrl);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    /**
     * Both SSL error overloads cancel, so a page with a certificate error does not load.
     */
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Hides the progress bar and shows the web view even if onProgressChanged has not reached
        // its thresholds.
        webViewHelper.progressBar.setVisibility(View.GONE);
        webViewHelper.mWebView.setVisibility(View.VISIBLE);
        if (webViewHelper.webViewPage != null) {
            webViewHelper.webViewPage.onReceivedTitle(webView.getTitle());
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Returning null lets the WebView fetch every resource itself.
        return null;
    }

}
