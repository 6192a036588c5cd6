package app.browser.util;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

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

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.browser.AdExitDialog;
import app.browser.AppConfig;
import app.browser.BrowserActivity;
import app.browser.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdLoadTest {
    private BrowserActivity activity;

    @Before
    public void setUp() {
        ConfigStore.SetConfig(RuntimeEnvironment.getApplication(), "hasAgreedLaw", "true");
    }

    @After
    public void tearDown() {
        AppConfig.isAdEnabled = false;
        AppConfig.useExitAd = false;
        AppConfig.ttAdAppId = "";
        AdManager.getInstance().loadedAd = null;
        if (activity != null && EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
        }
    }

    private void start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("app.browser", BrowserActivity.class.getName());
        activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void loadedExpressAdShowsInExitDialog() {
        AppConfig.isAdEnabled = true;
        AppConfig.useExitAd = true;
        start();
        Ad ad = new Ad();
        ad.view = new View(activity);
        new ExpressAdLoadListener(AdManager.getInstance())
                .onNativeExpressAdLoad(Collections.<TTNativeExpressAd>singletonList(ad));
        assertEquals(1, ad.renders);
        activity.exit();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdExitDialog);
        assertSame(ad.view, ((ViewGroup) dialog.findViewById(R.id.ad_exit_container)).getChildAt(0));
        assertEquals(2, ad.renders);
        Button confirm = (Button) dialog.findViewById(R.id.ad_exit_confirm);
        assertEquals("确认退出", confirm.getText().toString());
        confirm.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filledSplashShowsUntilSkipped() {
        start();
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.rl_add);
        Splash splash = new Splash();
        splash.view = new View(activity);
        new SplashLoadListener(new SplashAdLoader(activity), container).onSplashAdLoad(splash);
        assertSame(splash.view, container.getChildAt(0));
        assertTrue(activity.findViewById(R.id.divWelcome).isShown());
        splash.listener.onAdSkip();
        assertFalse(activity.findViewById(R.id.divWelcome).isShown());
    }

    @Test
    public void initAppSetsUpSdkAndPreloadsQuietly() {
        AppUtils.initApp(RuntimeEnvironment.getApplication());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertTrue(ShadowLog.getLogsForTag("TTAdSdk").isEmpty());
        AppConfig.isAdEnabled = true;
        AppConfig.ttAdAppId = "5001";
        AppUtils.initApp(RuntimeEnvironment.getApplication());
        assertTrue(ShadowLog.getLogsForTag("TTAdSdk").get(0).msg.contains("5001"));
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("AdHelper").isEmpty());
    }

    static class Ad implements TTNativeExpressAd {
        View view;
        int renders;

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        public void render() {
            renders++;
        }
    }

    static class Splash implements TTSplashAd {
        View view;
        AdInteractionListener listener;

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void setSplashInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }
    }
}
