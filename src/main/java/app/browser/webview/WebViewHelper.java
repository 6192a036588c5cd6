/*
 * Connects a ScrollableWebView to custom view and chrome clients, a JavaScript bridge and a
 * loading progress bar, and applies stored image-loading and text-zoom preferences. The
 * constructor creates both clients before init, because init installs them on the view.
 * refreshProgress resets the bar and animates it, with per-frame work in ProgressAnimListener and
 * completion in AnimEndListener. The callback field is a one-shot slot that JsBridge.openImage
 * consumes and clears.
 */
package app.browser.webview;

import app.browser.R;
import app.browser.BrowserActivity;
import app.browser.util.NetworkState;
import app.browser.util.AppGlobal;
import app.browser.util.PrefsUtil;
import app.browser.model.ForbidRule;
import app.browser.util.AppHelper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class WebViewHelper {

    public BrowserActivity webViewPage;
    public ScrollableWebView mWebView;
    ProgressBar progressBar;
    /**
     * refreshProgress animates to five above this, i.e. 95 of the bar's maximum of 100.
     */
    public static final int sMaxProgress = 90;
    public int mCurProgress = 0;
    ValueAnimator backTopAni;
    /**
     * Cleared by JsBridge.openImage after use, so each assignment delivers at most one URL.
     */
    Callback callback;
    //视频加载时进程loading
    View xprogressvideo;
    IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    //全屏时视频加载view--包含videoview和上面的progressview
    View xCustomView;
    //正常播放时的video界面
    View myNormalView;
    private WebSettings settings;
    public WebViewClient mWebViewClient;
    public WebChromeClient mWebChromeClient;
	 private com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> mFilePathCallback;
    private ArrayList<String> loadHistoryUrls = new ArrayList<>();

    String currTitle;

    Context context;
    private List<String> mForbitList;
    private List<ForbidRule> mForbitRules;

    private boolean isNohistory = false;

    private int top_search_height;

    public WebViewHelper(BrowserActivity activity, ScrollableWebView webView, ProgressBar progressBar, Context context) {
        mWebViewClient = new CustomWebViewClient(this);
        mWebChromeClient = new CustomWebChromeClient(this);
        this.webViewPage = activity;
        this.mWebView = webView;
        this.progressBar = progressBar;
        this.context = context;

        init();
    }

    public void setTextSize(int size) {
        settings.setTextZoom(size);
    }

    private void init() {
        initWebSettings(mWebView);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
        progressBar.setPadding(-5, 0, -5, 0);
        progressBar.setSecondaryProgress(0);

        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);

        top_search_height = context.getResources().getDimensionPixelSize(R.dimen.top_search_height);
    }


    private void initWebSettings(BridgeWebView webView) {

        // Must be assigned first: loadImage and setTextSize below both write through this field.
        settings = webView.getSettings();

        // Page scripts reach JsBridge's getSource and openImage through this name.
        webView.addJavascriptInterface(new JsBridge(this), "java_obj" );

        loadImage();

        // The current global value serves as the fallback when nothing has been stored yet.
        AppGlobal.TEXTSIZE = PrefsUtil.getInt(AppGlobal.getContext(),
                AppHelper.TEXTSIZE, AppGlobal.TEXTSIZE);

        // A stored size below 50, e.g. 30, is replaced by NORMAL and written back, so the bad
        // value is repaired once.
        if (AppGlobal.TEXTSIZE < 50) {
            AppGlobal.TEXTSIZE = AppGlobal.NORMAL;
            PrefsUtil.putInt(AppGlobal.getContext(),
                    AppHelper.TEXTSIZE, AppGlobal.TEXTSIZE);
        }
        setTextSize(AppGlobal.TEXTSIZE);

        webView.setSetting();
    }

    /**
     * 是否进入无痕模式
     */
    public void initNopicture() {
        // Defaults to false when the preference has never been saved.
        isNohistory = PrefsUtil.getBoolean(AppGlobal
                .getContext(), AppHelper.NOHISTORY_TOGGLE, false);
    }

    // 0 always loads pictures, 1 loads them only on Wi-Fi, anything else blocks them
    private void loadImage() {
        // With value 1 and no Wi-Fi the second clause is true, so images are blocked; Wi-Fi is
        // checked only for value 1 and only when this runs during setup.
        if (AppHelper.isNoPicture != 0 &&
                (AppHelper.isNoPicture != 1
                        || !NetworkState.isWifiAvailable(context))) {
            Log.e("devlog", "不加载图片");
            settings.setBlockNetworkImage(true);
        } else {
            Log.e("devlog", "加载图片");
            settings.setBlockNetworkImage(false);
        }
    }


    public void setForbitList(List<String> forbitList) {
        mForbitList = forbitList;
    }

    public void setForbitRules(List<ForbidRule> forbitRules) {
        mForbitRules = forbitRules;
    }

    public boolean inCustomView() {
        // A non-null xCustomView is the only marker of custom-view mode.
        return (xCustomView != null);
    }

    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
    }

    public void refreshProgress() {
        mCurProgress = 0;
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        // Animates from 0 to 95 over 400 ms; reaching the end is left to the listeners.
        anim(0, sMaxProgress + 5, 400);
    }

    final void anim(int from, int to, int duration) {
        // Update listeners are removed before cancelling so the old animator stops writing
        // progress; its AnimEndListener stays attached, and Android calls end listeners on cancel.
        if (null != backTopAni && backTopAni.isRunning()) {
            backTopAni.removeAllUpdateListeners();
            backTopAni.cancel();
        }
        backTopAni = ValueAnimator.ofInt(from, to);
        backTopAni.addUpdateListener(new ProgressAnimListener(this));
        backTopAni.addListener(new AnimEndListener(this));
        backTopAni.setDuration(duration);
        // Decelerating makes the bar jump quickly at first and slow as it nears the target.
        backTopAni.setInterpolator(new DecelerateInterpolator());
        backTopAni.start();
    }

    public void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
            // The URL is recorded only when a view exists, and each call appends, duplicates
            // included.
            loadHistoryUrls.add(url);
        }
    }

    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
            // Timers are resumed here, while onPause above does not pause them.
            mWebView.resumeTimers();
        }
    }



    final void addHistory(WebView webView, String url) {

    }


    public com.tencent.smtt.sdk.ValueCallback<Uri> getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile) {
        this.uploadFile = uploadFile;
    }

    public ValueCallback<Uri[]> getFilePathCallback() {
        return mFilePathCallback;
    }




}
