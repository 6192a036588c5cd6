/*
 * Subclasses the X5 WebView to apply a fixed set of page settings and to route JavaScript prompt
 * calls to registered JsBridge objects. setSetting must be called explicitly, because neither
 * constructor applies settings. Bridges are stored under a key built from a block name and a
 * method name. CustomWebChromeClient first calls isMsgPrompt to check a prompt's prefix, then
 * calls onJsPrompt, which rebuilds the same key to find and run the bridge.
 */
package app.browser.webview;

import app.browser.util.NetworkState;
import app.browser.util.JsBridge;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    public static final int FILE_CHOOSER = 1000;

    /**
     * Stays null until the first addJavascriptBridge call, so onJsPrompt checks for null. Each
     * value is a JsBridge stored under "block" + blockName + "-method" + methodName.
     */
    private Map<String, Object> mJsBridges;

    public BridgeWebView(Context context, AttributeSet attrs) {
        // Only this two-argument constructor makes the inner view clickable and attaches a touch
        // listener. The one-argument constructor does neither.
        super(context, attrs);
        getView().setClickable(true);
        getView().setOnTouchListener(new NoOpTouchListener(this));
    }

    public BridgeWebView(Context context) {
        super(context);
    }

    /**
     * Applies the WebView settings.
     */
    public void setSetting() {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //support zoom,
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUserAgentString("Mozilla/5.0 (Linux; Android 9; COL-AL10 Build/HUAWEICOL-AL10; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/69.0.3497.100 Mobile Safari/537.36");
        // Use the cache only when offline
        if (NetworkState.isNetworkAvailable(getContext())) {
            // The cache mode is chosen once, when this method runs: LOAD_DEFAULT when the network
            // is available, LOAD_CACHE_ELSE_NETWORK when it is not. It is not updated if
            // connectivity changes later.
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setAppCacheEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // The app cache goes in the application context's "cache" directory and the database in
        // the view context's "database" directory. getDir creates each directory if it is missing.
        webSetting.setAppCachePath(getContext().getApplicationContext().getDir("cache", Context.MODE_MULTI_PROCESS).getPath());
        webSetting.setDatabasePath(getContext().getDir("database", Context.MODE_MULTI_PROCESS).getPath());
        // setMixedContentMode is only called on Lollipop and later, and it uses the android.webkit
        // constant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        enableX5FullscreenFunc();

        IX5WebViewExtension ix5 = getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }
    }

    /**
     * Sends the fullscreen video parameters through invokeMiscMethod("setVideoParams"). It does
     * nothing when no X5 extension is available.
     */
    private void enableX5FullscreenFunc() {

        if (getX5WebViewExtension() != null) {
            Bundle data = new Bundle();

            data.putBoolean("standardFullScreen", true);
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 1);

            getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);

        }
    }

    /**
     * Add Java bridge
     */
    public void addJavascriptBridge(JsBridge bridge) {
        if (mJsBridges == null) {
            // Created lazily with an initial capacity of 5.
            mJsBridges = new HashMap<String, Object>(5);
        }

        // A null bridge is ignored. A bridge with the same block and method names replaces the
        // earlier one. For example, block "user" and method "login" give the key
        // "blockuser-methodlogin".
        if (bridge != null) {
            String key = "block" + bridge.getJsBlockName() + "-method" + bridge.getMethodName();
            mJsBridges.put(key, bridge);
        }
    }

    /**
     * Returns true only when a bridge is registered under the rebuilt key and its onCallMethod has
     * run. It returns false when no bridge matches or none has ever been added.
     */
    boolean onJsPrompt(String methodName, String blockName) {
        String key = "block" + blockName + "-method" + methodName;

        if (mJsBridges != null && mJsBridges.containsKey(key)) {
            JsBridge bridge = (JsBridge) mJsBridges.get(key);
            bridge.onCallMethod();
            return true;
        }

        return false;
    }


    boolean isMsgPrompt(String msg) {
        // The null check comes first, so a null message returns false instead of throwing.
        return (null != msg) && (msg.startsWith("local_js_bridge::"));
    }
}
