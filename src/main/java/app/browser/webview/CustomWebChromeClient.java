/*
 * Handles the page-facing UI callbacks for the WebView held by a WebViewHelper: JavaScript alert,
 * confirm and prompt dialogs, geolocation requests, fullscreen video, loading progress, file
 * choosers, the loading view and titles. Apart from btnDirection and mFlags, all of its state
 * lives in the shared helper: context, mWebView, xCustomView, xCustomViewCallback, progressBar and
 * the title. The helper's context is cast to Activity, and the file chooser methods cast it to
 * BrowserActivity, so those methods need that kind of context. onShowCustomView stores the video
 * view and its callback on the helper, and onHideCustomView reads them back to undo fullscreen.
 */
package app.browser.webview;

import app.browser.R;
import app.browser.BrowserActivity;
import app.browser.util.Event;
import app.browser.util.EventBus;
import app.browser.CustomAlertDialog;
import app.browser.VideoState;
import app.browser.AppConfig;
import app.browser.util.AppHelper;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

class CustomWebChromeClient extends WebChromeClient {

    List<Pair<Integer, Integer>> mFlags = new ArrayList<>();
    /**
     * Shared with CustomWebViewClient. Both clients read and write the same helper fields.
     */
    final WebViewHelper webViewHelper;

    CustomWebChromeClient(WebViewHelper webViewHelper) {
        this.webViewHelper = webViewHelper;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        // Returns true so the WebView shows no alert of its own. The result is settled later by
        // JsResultClick or JsCancelClick. If building or showing the dialog throws, the result is
        // cancelled at once so the page's alert call does not stay waiting.
        try {
            new CustomAlertDialog(webViewHelper.context)
                    .setTitleEx(webViewHelper.context.getString(R.string.alert_title))
                    .setMessageEx(message)
                    .setPositiveButton(webViewHelper.context.getString(R.string.ok), new JsResultClick(this, result))
                    .setNegativeButton(webViewHelper.context.getString(R.string.cancel), new JsCancelClick(this, result))
                    .show();
        } catch (Exception e) {
            result.cancel();
        }
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        try {
            // Parses origin only to show its host. A malformed origin throws, and the catch denies
            // the request, with the last argument false so the choice is not kept.
            URL url = new URL(origin);
            new CustomAlertDialog(webViewHelper.context)
                    .setTitleEx(webViewHelper.context.getString(R.string.alert_title))
                    .setMessageEx("\u7f51\u7ad9 " + url.getHost() + " \u8bf7\u6c42\u60a8\u7684\u4f4d\u7f6e\u4fe1\u606f")
                    .setPositiveButton("\u540c\u610f", new GeoPermissionClick(this, callback, origin))
                    .setNegativeButton("\u62d2\u7edd", new EmptyDialogClickListener(this))
                    .show();
        } catch (Exception e) {
            callback.invoke(origin, false, false);
        }
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        // Returns true and leaves the result to be confirmed or cancelled by the two click
        // listeners.
        new CustomAlertDialog(webViewHelper.context)
                .setTitleEx(webViewHelper.context.getString(R.string.confirm_title))
                .setMessageEx(message)
                .setTitleIcon(R.drawable.ic_confirm)
                .setPositiveButton(webViewHelper.context.getString(R.string.ok), new JsConfirmClick(this, result))
                .setNegativeButton(webViewHelper.context.getString(R.string.cancel), new JsConfirmCancelClick(this, result))
                .show();
        return true;
    }

    // A page calls a bridge added with addJavascriptBridge by prompt("local_js_bridge::" + methodName, blockName).
    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        // The && runs the bridge lookup only when the prefix is present, so the substring call is
        // safe. For example, prompt("local_js_bridge::share", "page") gives methodName "share",
        // blockName "page" and key "blockpage-methodshare". Messages without the prefix, or with
        // no matching bridge, go to the default prompt handling.
        if (webViewHelper.mWebView.isMsgPrompt(message)
                && webViewHelper.mWebView.onJsPrompt(message.substring("local_js_bridge::".length()), defaultValue)) {
            result.confirm();
            return true;
        }
        return super.onJsPrompt(webView, url, message, defaultValue, result);
    }

    /**
     * Created on each fullscreen entry when AppConfig.showDirectionButton is set. onHideCustomView
     * removes it and sets it back to null.
     */
    Button btnDirection;

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // Sends the CheckVertical event, enters fullscreen, and then calls the base
        // implementation.
        EventBus.sendEvent(new Event<>(VideoState.CheckVertical));
        showVideoFullScreen(view, customViewCallback);
        super.onShowCustomView(view, customViewCallback);
    }

    private void showVideoFullScreen(View xCustomView, IX5WebChromeClient.CustomViewCallback xCustomViewCallback) {
        // Sets the global fullscreen flag, asks for portrait orientation when
        // VideoState.isVerticalVideo is set and landscape otherwise, and calls
        // showFullScreen(true) when the context is a BrowserActivity.
        VideoState.isFullScreenMode = true;
        ((Activity) webViewHelper.context).setRequestedOrientation(VideoState.isVerticalVideo ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (webViewHelper.context instanceof BrowserActivity) {
            ((BrowserActivity) webViewHelper.context).showFullScreen(true);
        }

        // When fullscreen video is disabled, the player is told at once that the custom view is
        // hidden. The orientation and flag set above stay in place.
        if (AppConfig.disableVideoFullScreen) {
            xCustomViewCallback.onCustomViewHidden();
        } else {
            // The web view is hidden before the duplicate check. So when a custom view is already
            // shown, the page still gets hidden and the new callback is told its view is hidden.
            webViewHelper.mWebView.setVisibility(View.GONE);
            // A custom view is already shown
            if (webViewHelper.xCustomView != null) {
                xCustomViewCallback.onCustomViewHidden();
                return;
            }

            // The view is detached from any old parent first, because addView throws
            // IllegalStateException for a child that still has a parent.
            if (xCustomView.getParent() != null) {
                ((ViewGroup) xCustomView.getParent()).removeView(xCustomView);
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Both the view and its callback are kept on the helper so onHideCustomView can remove
            // the view and notify the player.
            webViewHelper.xCustomView = xCustomView;
            ((ViewGroup) ((Activity) webViewHelper.context).getWindow().getDecorView()).addView(webViewHelper.xCustomView, lp);
            webViewHelper.xCustomViewCallback = xCustomViewCallback;
        }
        if (AppConfig.showDirectionButton) {
            btnDirection = new Button(webViewHelper.context);
            // The button is 105 by 35 dp, with a 35 dp top margin and a rule aligning it to the
            // parent's right edge.
            ViewGroup.MarginLayoutParams clp = new ViewGroup.MarginLayoutParams(AppHelper.dp2px(webViewHelper.context, 105), AppHelper.dp2px(webViewHelper.context, 35));
            clp.setMargins(0, AppHelper.dp2px(webViewHelper.context, 35), 0, 0);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(clp);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            btnDirection.setText("\u5207\u6362\u6a2a\u7ad6\u5c4f");
            btnDirection.setLayoutParams(rlp);
            ((ViewGroup) ((Activity) webViewHelper.context).getWindow().getDecorView()).addView(btnDirection);
            btnDirection.setOnClickListener(new FullscreenButtonClick(this));
            // Replaces the first label with one chosen from the current configuration's
            // orientation.
            btnDirection.setText(((Activity) webViewHelper.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "\u5207\u6362\u7ad6\u5c4f" : "\u5207\u6362\u6a2a\u5c4f");
            btnDirection.setVisibility(View.VISIBLE);
            btnDirection.bringToFront();
            // Starts a DirectionButtonTimer for this client with the values 60000 and 1000.
            new DirectionButtonTimer(this, 60000L, 1000L).start();
        }
    }

    @Override
    public void onHideCustomView() {
        // When fullscreen video is disabled, only the direction button is removed. Otherwise the
        // method returns early if no custom view is stored, which also skips removing the button.
        if (!AppConfig.disableVideoFullScreen) {
            if (webViewHelper.xCustomView == null) {
                return;
            }
            ((Activity) webViewHelper.context).setRequestedOrientation(AppConfig.isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webViewHelper.xCustomView.setVisibility(View.GONE);
            ((ViewGroup) ((Activity) webViewHelper.context).getWindow().getDecorView()).removeView(webViewHelper.xCustomView);
            // Clearing the field lets a later onShowCustomView add a new view instead of treating
            // it as a duplicate.
            webViewHelper.xCustomView = null;

            webViewHelper.xCustomViewCallback.onCustomViewHidden();
            webViewHelper.mWebView.setVisibility(View.VISIBLE);
            if (webViewHelper.context instanceof BrowserActivity) {
                ((BrowserActivity) webViewHelper.context).showFullScreen(false);
            }
        }
        if (btnDirection != null) {
            ((ViewGroup) ((Activity) webViewHelper.context).getWindow().getDecorView()).removeView(btnDirection);
            btnDirection = null;
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // For example, with mCurProgress 96 and newProgress 50, this calls anim(96, 100, 100).
        // From 40 on, the progress bar is hidden, and from 60 on, the web view is made visible.
        // With newProgress 45, the bar hides but the web view keeps its current visibility.
        if (webViewHelper.mCurProgress >= 95 && newProgress >= 40) {
            webViewHelper.anim(webViewHelper.mCurProgress, 100, 100);
        }
        if (newProgress >= 40 && webViewHelper.progressBar.getVisibility() == View.VISIBLE) {
            webViewHelper.progressBar.setVisibility(View.GONE);
        }
        if (newProgress >= 60 && webViewHelper.mWebView.getVisibility() != View.VISIBLE) {
            webViewHelper.mWebView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(webView, newProgress);
    }

    /**
     * All three openFileChooser overloads store their callback in BrowserActivity.uploadMessage
     * and open the image chooser. The chooser result must later be delivered through that
     * callback.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        ((BrowserActivity) webViewHelper.context).uploadMessage = valueCallback;
        ((BrowserActivity) webViewHelper.context).openImageChooserActivity();
    }

    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        ((BrowserActivity) webViewHelper.context).uploadMessage = valueCallback;
        ((BrowserActivity) webViewHelper.context).openImageChooserActivity();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        ((BrowserActivity) webViewHelper.context).uploadMessage = valueCallback;
        ((BrowserActivity) webViewHelper.context).openImageChooserActivity();
    }

    /**
     * Stores the Uri[] callback in uploadMessageAboveL. It returns true to tell the WebView that
     * the app will deliver the result through that callback.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbackL, FileChooserParams fileChooserParams) {
        ((BrowserActivity) webViewHelper.context).uploadMessageAboveL = filePathCallbackL;
        ((BrowserActivity) webViewHelper.context).openImageChooserActivity();
        return true;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Inflated once with no parent and reused for every later call.
        if (webViewHelper.xprogressvideo == null) {
            LayoutInflater inflater = LayoutInflater.from(webViewHelper.context);
            webViewHelper.xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
        }
        return webViewHelper.xprogressvideo;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // The history entry is added before currTitle is updated, and webViewPage is notified only
        // when it is set.
        webViewHelper.addHistory(webView, title);
        webViewHelper.currTitle = title;
        if (webViewHelper.webViewPage != null) {
            webViewHelper.webViewPage.onReceivedTitle(webViewHelper.currTitle);
        }
    }


    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(webView, url, precomposed);
    }
}
