package app.browser;

import app.browser.util.AppHelper;
import app.browser.util.ConfigStore;

import android.content.Intent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BrowserActivity activity;

    @After
    public void tearDown() {
        if (activity != null) {
            EventBus.getDefault().unregister(activity);
        }
    }

    private void launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("app.browser", BrowserActivity.class.getName());
        activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
    }

    @Test
    public void agreedStartEndsOnTheBrowserWithTheHomePage() {
        ConfigStore.SetConfig(RuntimeEnvironment.getApplication(), "hasAgreedLaw", "true");
        launch();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_Law).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.divWelcome).getVisibility());
        assertTrue(activity.findViewById(R.id.divWebsite).isShown());
        assertEquals(AppConfig.homeUrl,
                shadowOf((android.webkit.WebView) activity.mWebView.getView()).getLastLoadedUrl());
    }

    @Test
    public void firstStartStaysOnTheTermsPanel() {
        launch();
        assertTrue(activity.findViewById(R.id.iv_Law).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.counterDown).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.divWelcome).getVisibility());
    }

    @Test
    public void applicationPutsTheDownloadFoldersInTheExternalCache() {
        String cache = RuntimeEnvironment.getApplication().getExternalCacheDir().getAbsolutePath();
        assertEquals(cache + "/apk", AppHelper.sApkDir);
        assertEquals(cache + "/file", AppHelper.sFileDir);
    }
}
