package app.browser;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.browser.util.ConfigStore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private BrowserActivity activity;

    @Before
    public void setUp() {
        ConfigStore.SetConfig(RuntimeEnvironment.getApplication(), "hasAgreedLaw", "true");
        AppConfig.isAdEnabled = true;
    }

    @After
    public void tearDown() {
        AppConfig.isAdEnabled = false;
        AppConfig.useExitAd = false;
        AppConfig.videoAdMinutes = "0";
        AppConfig.showAdInfo = false;
        AppConfig.isTaskEnabled = false;
        if (activity != null && EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
        }
    }

    private void start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("app.browser", BrowserActivity.class.getName());
        activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        idle(100);
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static int logs(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void splashWithoutAdRemovesCover() {
        start();
        assertEquals(1, logs("SplashAdLoader"));
        assertEquals(View.GONE, activity.divWelcome.getVisibility());
        assertTrue(activity.divWebsite.isShown());
    }

    @Test
    public void termsNotAgreedLoadsNoSplash() {
        ConfigStore.SetConfig(RuntimeEnvironment.getApplication(), "hasAgreedLaw", "false");
        start();
        idle(4000);
        assertEquals(0, logs("SplashAdLoader"));
        assertTrue(activity.findViewById(R.id.iv_Law).isShown());
    }

    @Test
    public void exitWithoutLoadedAdAsksForAdOrFinishes() {
        AppConfig.useExitAd = true;
        start();
        int expressLoads = logs("AdManager");
        activity.exit();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出吗？", text(dialog, R.id.dialog_message));
        assertEquals("再看一会儿", text(dialog, R.id.dialog_positive));
        dialog.findViewById(R.id.dialog_positive).performClick();
        idle(100);
        assertEquals(expressLoads + 1, logs("AdManager"));
        assertEquals(1, logs("AdHelper"));
        assertFalse(activity.isFinishing());
        activity.exit();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeButtonAsksForRandomAdOnlyWhileAdsOn() {
        start();
        activity.mWebView.loadUrl("http://127.0.0.1/page");
        View home = activity.findViewById(R.id.btnHome1);
        for (int i = 0; i < 40; i++) {
            home.performClick();
        }
        idle(100);
        assertEquals(AppConfig.homeUrl,
                shadowOf((android.webkit.WebView) activity.mWebView.getView()).getLastLoadedUrl());
        int asked = logs("AdHelper");
        assertTrue(asked > 0 && asked < 40);
        AppConfig.isAdEnabled = false;
        for (int i = 0; i < 40; i++) {
            home.performClick();
        }
        idle(100);
        assertEquals(asked, logs("AdHelper"));
    }

    @Test
    public void videoAdCountsDownThenAsksAndStartsNextRound() {
        AppConfig.videoAdMinutes = "62";
        AppConfig.showAdInfo = true;
        start();
        assertTrue(activity.txtAdInfo.isShown());
        assertEquals("广告倒计时：1小时1分59秒", activity.txtAdInfo.getText().toString());
        idle(1000);
        assertEquals("广告倒计时：1小时1分58秒", activity.txtAdInfo.getText().toString());
        assertEquals(0, logs("AdHelper"));
        idle(62 * 60 * 1000 - 1000);
        assertEquals(1, logs("AdHelper"));
        assertEquals("广告倒计时：1小时2分0秒", activity.txtAdInfo.getText().toString());
    }

    @Test
    public void taskDialogAsksForVideoAd() {
        AppConfig.isTaskEnabled = true;
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("任务", text(dialog, R.id.dialog_title));
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.dialog_positive).performClick();
        idle(100);
        assertEquals(1, logs("AdHelper"));
        assertFalse(dialog.isShowing());
    }
}
