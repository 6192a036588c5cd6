package app.browser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import app.browser.util.ConfigStore;
import app.browser.util.Event;
import app.browser.util.EventBus;
import app.browser.webview.BrowserPage;
import app.browser.webview.ScrollableWebView;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserExtrasTest {
    private ActivityController<BrowserActivity> controller;
    private BrowserActivity activity;
    private int hidden;
    private final IX5WebChromeClient.CustomViewCallback callback = new IX5WebChromeClient.CustomViewCallback() {
        @Override
        public void onCustomViewHidden() {
            hidden++;
        }
    };

    @Before
    public void agree() {
        ConfigStore.SetConfig(RuntimeEnvironment.getApplication(), "hasAgreedLaw", "true");
    }

    @After
    public void restore() {
        AppConfig.useSecondWebView = false;
        AppConfig.showDirectionButton = false;
        AppConfig.disableVideoFullScreen = false;
        AppConfig.disableLongClick = false;
        AppConfig.backOnKeyDown = false;
        VideoState.isFullScreenMode = false;
        VideoState.isVerticalVideo = false;
        if (activity != null && org.greenrobot.eventbus.EventBus.getDefault().isRegistered(activity)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(activity);
        }
    }

    private void launch(Intent intent) {
        intent.setClassName("app.browser", BrowserActivity.class.getName());
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
    }

    private ShadowWebView web() {
        return shadowOf((WebView) activity.mWebView.getView());
    }

    private WebChromeClient chrome() {
        return activity.mWebViewManager.mWebChromeClient;
    }

    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private ViewGroup decor() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private Button directionButton() {
        for (int i = 0; i < decor().getChildCount(); i++) {
            if (decor().getChildAt(i) instanceof Button) {
                return (Button) decor().getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void videoGoesFullScreenAndHidingRestoresPage() {
        launch(new Intent(Intent.ACTION_MAIN));
        View video = new View(activity);
        chrome().onShowCustomView(video, callback);
        assertSame(decor(), video.getParent());
        assertTrue(VideoState.isFullScreenMode);
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, shown(R.id.topSearchBar));
        assertEquals(View.GONE, shown(R.id.bottomNavigateBar));
        assertEquals(View.GONE, activity.mWebView.getVisibility());

        chrome().onHideCustomView();
        assertNull(video.getParent());
        assertEquals(1, hidden);
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, shown(R.id.topSearchBar));
        assertEquals(View.VISIBLE, shown(R.id.bottomNavigateBar));
        assertEquals(View.VISIBLE, activity.mWebView.getVisibility());
    }

    @Test
    public void secondOrDisabledCustomViewIsHiddenAtOnce() {
        launch(new Intent(Intent.ACTION_MAIN));
        chrome().onShowCustomView(new View(activity), callback);
        View second = new View(activity);
        chrome().onShowCustomView(second, callback);
        assertEquals(1, hidden);
        assertNull(second.getParent());
        chrome().onHideCustomView();

        AppConfig.disableVideoFullScreen = true;
        View third = new View(activity);
        chrome().onShowCustomView(third, callback);
        assertEquals(3, hidden);
        assertNull(third.getParent());
    }

    @Test
    public void directionButtonSwitchesOrientationOfVerticalVideo() {
        AppConfig.showDirectionButton = true;
        VideoState.isVerticalVideo = true;
        launch(new Intent(Intent.ACTION_MAIN));
        chrome().onShowCustomView(new View(activity), callback);
        ShadowLooper.idleMainLooper(2, SECONDS);
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals("切换横屏", directionButton().getText().toString());
        chrome().onHideCustomView();
        assertNull(directionButton());

        chrome().onShowCustomView(new View(activity), callback);
        ShadowLooper.idleMainLooper(2, SECONDS);
        directionButton().performClick();
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertNull(directionButton());
    }

    @Test
    public void backKeyLeavesFullScreen() {
        launch(new Intent(Intent.ACTION_MAIN));
        chrome().onShowCustomView(new View(activity), callback);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(VideoState.isFullScreenMode);
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, shown(R.id.topSearchBar));
        assertEquals(0, web().getGoBackInvocations());

        AppConfig.backOnKeyDown = true;
        web().setCanGoBack(true);
        VideoState.isFullScreenMode = true;
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web().getGoBackInvocations());
    }

    @Test
    public void pullToRefreshReloadsAndCompletes() {
        AppConfig.useSecondWebView = true;
        launch(new Intent(Intent.ACTION_MAIN));
        PtrClassicFrameLayout frame = (PtrClassicFrameLayout) activity.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        assertSame(frame, activity.mWebView.getParent());
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(View.GONE, shown(R.id.webview1));

        frame.autoRefresh(true, 0);
        assertEquals(1, web().getReloadInvocations());
        ShadowLooper.idleMainLooper(900, MILLISECONDS);
        assertTrue(frame.isRefreshing());
        ShadowLooper.idleMainLooper(1100, MILLISECONDS);
        assertFalse(frame.isRefreshing());

        activity.mWebView.loadUrl("file:///android_asset/gaieagbeebb.html");
        frame.autoRefresh(true, 0);
        assertEquals(AppConfig.homeUrl, web().getLastLoadedUrl());
        ShadowLooper.idleMainLooper(2, SECONDS);
        activity.mWebView = new ScrollableWebView(activity);
        frame.autoRefresh(true, 0);
        assertEquals(AppConfig.homeUrl, web().getLastLoadedUrl());
    }

    @Test
    public void outsideLinksLoad() {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/a")));
        assertEquals("http://example.com/a", web().getLastLoadedUrl());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/b")));
        assertEquals("https://example.org/b", web().getLastLoadedUrl());
        controller.newIntent(new Intent(Intent.ACTION_MAIN));
        assertEquals("https://example.org/b", web().getLastLoadedUrl());

        Event<String> event = new Event<>(VideoState.NavigateUrlEvent);
        event.setData("天气");
        EventBus.sendEvent(event);
        ShadowLooper.idleMainLooper();
        assertEquals(AppConfig.searchPrefix + Uri.encode("天气"), web().getLastLoadedUrl());
    }

    @Test
    public void viewIntentThatIsNoWebAddressOpensHome() {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:123")));
        assertEquals(AppConfig.homeUrl, web().getLastLoadedUrl());
    }

    @Test
    public void qrButtonScansAndLoadsResult() {
        launch(new Intent(Intent.ACTION_MAIN));
        activity.findViewById(R.id.QR_code_icon).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        shadowOf(activity).receiveResult(scan.intent, BrowserActivity.RESULT_CANCELED, null);
        assertEquals(AppConfig.homeUrl, web().getLastLoadedUrl());
        shadowOf(activity).receiveResult(scan.intent, BrowserActivity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://example.com/q"));
        assertEquals("https://example.com/q", web().getLastLoadedUrl());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.QR_code_icon).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertEquals("请先安装扫码应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browserPageLoadsInItsOwnWebView() {
        launch(new Intent(Intent.ACTION_MAIN));
        BrowserPage page = new BrowserPage(activity);
        ShadowWebView pageWeb = shadowOf((WebView) page.getWebView().getView());
        page.initData("example.com");
        assertEquals("http://example.com", pageWeb.getLastLoadedUrl());
        page.initData("天气");
        assertEquals(AppConfig.searchPrefix + Uri.encode("天气"), pageWeb.getLastLoadedUrl());
        page.initData("C++ & C#");
        assertEquals(AppConfig.searchPrefix + "C%2B%2B%20%26%20C%23", pageWeb.getLastLoadedUrl());
        page.initData("https://a.example/r?u=http://b.example/");
        assertEquals("https://a.example/r?u=http://b.example/", pageWeb.getLastLoadedUrl());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(page.getWebView().getWebViewClient().shouldOverrideUrlLoading(page.getWebView(), "weixin://dl/chat"));
        assertEquals(AppConfig.homeUrl, web().getLastLoadedUrl());
    }

    @Test
    public void clipboardIsClearedEveryTwoSeconds() {
        launch(new Intent(Intent.ACTION_MAIN));
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        for (int i = 0; i < 2; i++) {
            clipboard.setPrimaryClip(ClipData.newPlainText("copied", "secret"));
            ShadowLooper.idleMainLooper(2, SECONDS);
            assertNull(clipboard.getPrimaryClip().getItemAt(0).getText());
        }
    }

    @Test
    public void clipboardKeptWhenLongPressDisabled() {
        AppConfig.disableLongClick = true;
        launch(new Intent(Intent.ACTION_MAIN));
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "secret"));
        ShadowLooper.idleMainLooper(3, SECONDS);
        assertEquals("secret", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
