package app.browser;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.browser.util.ConfigStore;
import app.browser.util.JsBridge;
import app.browser.webview.ScrollableWebView;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserScreenTest {
    private static final String EXAMPLE = "https://example.com/";
    private static final String EXIT_TOAST = "再按一次退出程序";
    private final List<BrowserActivity> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        resetExitTime();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        for (BrowserActivity a : started) {
            EventBus.getDefault().unregister(a);
        }
        AppConfig.useExitAd = false;
        AppConfig.injectedJavascript = "";
        resetExitTime();
    }

    // a recent press would make the next one call System.exit
    private static void resetExitTime() throws Exception {
        Field f = BrowserActivity.class.getDeclaredField("exitTime");
        f.setAccessible(true);
        f.setLong(null, Long.MIN_VALUE / 4);
    }

    private BrowserActivity launch() {
        BrowserActivity a = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        started.add(a);
        return a;
    }

    private BrowserActivity browser() {
        ConfigStore.SetConfig(RuntimeEnvironment.getApplication(), "hasAgreedLaw", "true");
        BrowserActivity a = launch();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return a;
    }

    private static ShadowWebView web(WebView page) {
        return shadowOf((android.webkit.WebView) page.getView());
    }

    private static void visit(WebView page, String... urls) {
        for (String url : urls) {
            web(page).pushEntryToHistory(url);
        }
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static Dialog press(int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(button).performClick();
        return d;
    }

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static int alpha(Activity a, int id) {
        return ((ImageView) a.findViewById(id)).getImageAlpha();
    }

    @Test
    public void termsPanelGatesTheBrowserUntilAgreed() {
        BrowserActivity a = launch();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        click(a, R.id.iv_welcome);
        assertTrue(a.divWelcome.isShown());

        click(a, R.id.tv_disagree);
        assertEquals("请您仔细阅读并同意《用户服务条款》、《隐私权声明》后再继续使用", ShadowToast.getTextOfLatestToast());
        click(a, R.id.linkLaws);
        assertTrue(a.frmWebsite.isShown());
        assertEquals(AppConfig.lawsUrl, shadowOf(a.webView).getLastLoadedUrl());
        click(a, R.id.linkPrivate);
        assertEquals(AppConfig.privacyUrl, shadowOf(a.webView).getLastLoadedUrl());
        click(a, R.id.btnCloseWeb);
        assertFalse(a.frmWebsite.isShown());

        click(a, R.id.tv_agree);
        assertEquals("true", ConfigStore.GetConfig(a, "hasAgreedLaw"));
        assertFalse(a.divWelcome.isShown());
        assertTrue(a.divWebsite.isShown());
    }

    @Test
    public void agreedStartEntersOnTap() {
        ConfigStore.SetConfig(RuntimeEnvironment.getApplication(), "hasAgreedLaw", "true");
        BrowserActivity a = launch();
        assertEquals(View.GONE, a.iv_Law.getVisibility());
        click(a, R.id.iv_welcome);
        assertFalse(a.divWelcome.isShown());
        BrowserActivity b = launch();
        assertTrue(b.divWelcome.isShown());
        click(b, R.id.counterDown);
        assertFalse(b.divWelcome.isShown());
    }

    private static void enter(BrowserActivity a, String typed) {
        a.mUrl.setText(typed);
        a.mUrl.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void addressBarLoadsAddressesAndSearchesWords() {
        BrowserActivity a = browser();
        enter(a, "example.com");
        assertEquals("http://example.com", web(a.mWebView).getLastLoadedUrl());
        enter(a, "天气");
        assertEquals(AppConfig.searchPrefix + Uri.encode("天气"), web(a.mWebView).getLastLoadedUrl());

        a.mUrl.setText("标题");
        a.findViewById(R.id.btnHome1).requestFocus();
        tap(a.mUrl);
        assertEquals(AppConfig.searchPrefix + Uri.encode("天气"), a.mUrl.getText().toString());
        assertEquals(a.mUrl.length(), a.mUrl.getSelectionEnd() - a.mUrl.getSelectionStart());
    }

    static class JsRecorder extends ScrollableWebView {
        final List<String> scripts = new ArrayList<>();

        JsRecorder(Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
        }
    }

    @Test
    public void pageEventsUpdateTheBarsAndRunTheScript() {
        BrowserActivity a = browser();
        WebChromeClient chrome = a.mWebView.getWebChromeClient();
        WebViewClient client = a.mWebView.getWebViewClient();
        chrome.onReceivedTitle(a.mWebView, "示例网页");
        assertEquals("示例网页", a.mUrl.getText().toString());
        chrome.onReceivedTitle(a.mWebView, "404 Not Found");
        assertEquals("file:///android_asset/gaieagbeebb.html", web(a.mWebView).getLastLoadedUrl());

        AppConfig.injectedJavascript = "document.title='x';";
        JsRecorder page = new JsRecorder(a);
        a.mWebView = page;
        visit(page, AppConfig.homeUrl, EXAMPLE);
        client.onPageFinished(page, EXAMPLE);
        assertEquals(255, alpha(a, R.id.btnBack1));
        assertEquals(120, alpha(a, R.id.btnForward1));
        assertTrue(page.scripts.contains(AppConfig.injectedJavascript));
        page.goBack();
        client.onPageFinished(page, AppConfig.homeUrl);
        assertEquals(120, alpha(a, R.id.btnBack1));
        assertEquals(255, alpha(a, R.id.btnForward1));
    }

    @Test
    public void linksOpenInPageOrOutsideApps() {
        BrowserActivity a = browser();
        WebViewClient client = a.mWebView.getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(a.mWebView, EXAMPLE));

        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("tel:10086")), dialer);
        assertTrue(client.shouldOverrideUrlLoading(a.mWebView, "tel:10086"));
        assertEquals("tel:10086", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(a.mWebView, "weixin://dl/chat"));
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("market://details?id="));
    }

    @Test
    public void bottomBarMovesThroughHistoryAndAsksToExit() {
        BrowserActivity a = browser();
        visit(a.mWebView, AppConfig.homeUrl, EXAMPLE);
        click(a, R.id.btnBack1);
        assertEquals(AppConfig.homeUrl, a.mWebView.getUrl());
        click(a, R.id.btnForward1);
        assertEquals(EXAMPLE, a.mWebView.getUrl());
        click(a, R.id.btnHome1);
        assertEquals(AppConfig.homeUrl, web(a.mWebView).getLastLoadedUrl());
        click(a, R.id.btnExit1);
        assertEquals(EXIT_TOAST, ShadowToast.getTextOfLatestToast());
    }

    private static void more(BrowserActivity a, int item) {
        click(a, R.id.btnMore);
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList("刷新", "分享", "退出"), Arrays.asList(menu.getItems()));
        menu.clickOnItem(item);
    }

    @Test
    public void moreMenuReloadsSharesAndExits() {
        BrowserActivity a = browser();
        more(a, 0);
        assertEquals(1, web(a.mWebView).getReloadInvocations());
        more(a, 1);
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(AppConfig.homeUrl, send.getStringExtra(Intent.EXTRA_TEXT));
        more(a, 2);
        assertEquals(EXIT_TOAST, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyGoesBackThenAsksBeforeExit() {
        BrowserActivity a = browser();
        visit(a.mWebView, AppConfig.homeUrl, EXAMPLE);
        a.onBackPressed();
        assertEquals(AppConfig.homeUrl, a.mWebView.getUrl());
        a.onBackPressed();
        assertEquals(EXIT_TOAST, ShadowToast.getTextOfLatestToast());

        AppConfig.useExitAd = true;
        a.onBackPressed();
        Dialog stay = press(R.id.dialog_positive);
        assertEquals("确定要退出吗？", text(stay, R.id.dialog_message));
        assertEquals("再看一会儿", text(stay, R.id.dialog_positive));
        assertFalse(stay.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertEquals("确定", text(press(R.id.dialog_negative), R.id.dialog_negative));
        assertTrue(a.isFinishing());
    }

    static class Answer<T> implements JsPromptResult, GeolocationPermissionsCallback, ValueCallback<T>, JsBridge {
        final List<Object> got = new ArrayList<>();

        public void confirm() {
            got.add("confirm");
        }

        public void cancel() {
            got.add("cancel");
        }

        public void confirm(String value) {
            got.add(value);
        }

        public void invoke(String origin, boolean allow, boolean retain) {
            got.add(origin + " " + allow + " " + retain);
        }

        public void onReceiveValue(T value) {
            got.add(value);
        }

        public String getJsBlockName() {
            return "page";
        }

        public String getMethodName() {
            return "share";
        }

        public void onCallMethod() {
            got.add("called");
        }
    }

    @Test
    public void pageDialogsAnswerThePage() {
        BrowserActivity a = browser();
        WebChromeClient chrome = a.mWebView.getWebChromeClient();
        Answer<Object> alert = new Answer<>();
        assertTrue(chrome.onJsAlert(a.mWebView, EXAMPLE, "你好", alert));
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(alert.got.isEmpty());
        assertEquals("你好", text(press(R.id.dialog_positive), R.id.dialog_message));
        assertEquals(Arrays.asList("confirm"), alert.got);

        Answer<Object> confirm = new Answer<>();
        assertTrue(chrome.onJsConfirm(a.mWebView, EXAMPLE, "删除吗", confirm));
        press(R.id.dialog_negative);
        assertEquals(Arrays.asList("cancel"), confirm.got);

        Answer<Object> geo = new Answer<>();
        chrome.onGeolocationPermissionsShowPrompt("https://map.example.com/", geo);
        assertTrue(geo.got.isEmpty());
        assertTrue(text(press(R.id.dialog_positive), R.id.dialog_message).contains("map.example.com"));
        assertEquals(Arrays.asList("https://map.example.com/ true true"), geo.got);

        Answer<Object> bridge = new Answer<>();
        a.mWebView.addJavascriptBridge(bridge);
        assertTrue(chrome.onJsPrompt(a.mWebView, EXAMPLE, "local_js_bridge::share", "page", bridge));
        assertEquals(Arrays.asList("called", "confirm"), bridge.got);
    }

    private static Intent chooserResult(BrowserActivity a, int resultCode, Intent data) {
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BrowserActivity.FILE_CHOOSER_RESULT_CODE, request.requestCode);
        shadowOf(a).receiveResult(request.intent, resultCode, data);
        return request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void fileChooserResultReachesThePage() {
        BrowserActivity a = browser();
        WebChromeClient chrome = a.mWebView.getWebChromeClient();
        Uri photo = Uri.parse("content://media/1");

        Answer<Uri[]> files = new Answer<>();
        assertTrue(chrome.onShowFileChooser(a.mWebView, files, null));
        Intent pick = chooserResult(a, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        assertArrayEquals(new Uri[]{photo}, (Uri[]) files.got.get(0));

        Answer<Uri[]> cancelled = new Answer<>();
        chrome.onShowFileChooser(a.mWebView, cancelled, null);
        chooserResult(a, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList((Object) null), cancelled.got);

        Answer<Uri> single = new Answer<>();
        chrome.openFileChooser(single, "image/*", "");
        chooserResult(a, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(Arrays.asList(photo), single.got);
    }
}
