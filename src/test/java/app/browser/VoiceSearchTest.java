package app.browser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.browser.util.ConfigStore;
import app.browser.util.IatResultParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    private ActivityController<BrowserActivity> controller;
    private BrowserActivity activity;

    @Before
    public void setUp() {
        ConfigStore.SetConfig(RuntimeEnvironment.getApplication(), "hasAgreedLaw", "true");
    }

    @After
    public void tearDown() {
        System.clearProperty("speech.text");
        unregister();
    }

    private void unregister() {
        if (activity != null && EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
        }
    }

    private void launch() {
        unregister();
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("app.browser", BrowserActivity.class.getName());
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private Dialog listen() {
        activity.findViewById(R.id.iv_voice).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("语音搜索", ((TextView) confirm.findViewById(R.id.dialog_title)).getText().toString());
        confirm.findViewById(R.id.dialog_positive).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private Intent microphoneRequest() {
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            String[] names = started.intent.getStringArrayExtra(NAMES);
            if (names != null && Arrays.asList(names).contains(RECORD_AUDIO)) {
                return started.intent;
            }
        }
        return null;
    }

    private void answer(Intent request, int result) {
        Intent data = new Intent().putExtra(NAMES, new String[] {RECORD_AUDIO}).putExtra(RESULTS, new int[] {result});
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        ShadowLooper.idleMainLooper();
    }

    private String loadedUrl() {
        return shadowOf((android.webkit.WebView) activity.mWebView.getView()).getLastLoadedUrl();
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_des)).getText().toString();
    }

    private static void assertRetryShown(Dialog dialog, boolean shown) {
        assertEquals(shown ? View.GONE : View.VISIBLE, dialog.findViewById(R.id.waveLineView).getVisibility());
        assertEquals(shown ? View.VISIBLE : View.GONE, dialog.findViewById(R.id.ll_open).getVisibility());
    }

    @Test
    public void voiceIconAsksForMicrophoneAndOpensListeningDialog() {
        launch();
        Dialog speech = listen();
        assertTrue(speech.isShowing());
        assertEquals("正在倾听", text(speech));
        assertRetryShown(speech, false);
        answer(microphoneRequest(), PackageManager.PERMISSION_DENIED);
        assertEquals("权限请求失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void askingForMicrophoneSurvivesRecreation() {
        launch();
        listen();
        activity = controller.recreate().get();
        assertTrue(activity.getFragmentManager().findFragmentByTag("PermissionFragment").isAdded());
    }

    @Test
    public void microphoneGrantedGivesNoToastAndIsNotAskedAgain() {
        launch();
        listen();
        answer(microphoneRequest(), PackageManager.PERMISSION_GRANTED);
        assertFalse(ShadowToast.showedToast("权限请求失败"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO);
        listen();
        assertNull(microphoneRequest());
    }

    @Test
    public void heardTextIsSearched() {
        System.setProperty("speech.text", "天气预报");
        launch();
        Dialog speech = listen();
        ShadowLooper.idleMainLooper();
        assertFalse(speech.isShowing());
        assertEquals(AppConfig.searchPrefix + Uri.encode("天气预报"), loadedUrl());
    }

    @Test
    public void noSpeechShowsErrorAndRetryListensAgain() {
        launch();
        Dialog speech = listen();
        ShadowLooper.idleMainLooper();
        assertTrue(text(speech).contains("20006"));
        assertRetryShown(speech, true);
        System.setProperty("speech.text", "天气");
        speech.findViewById(R.id.ll_open).performClick();
        assertEquals("正在倾听", text(speech));
        assertRetryShown(speech, false);
        ShadowLooper.idleMainLooper();
        assertEquals(AppConfig.searchPrefix + Uri.encode("天气"), loadedUrl());
    }

    @Test
    public void emptyResultAsksToRetryAndLoadsNothing() {
        System.setProperty("speech.text", "");
        launch();
        String before = loadedUrl();
        Dialog speech = listen();
        ShadowLooper.idleMainLooper();
        assertTrue(speech.isShowing());
        assertEquals("没有检测到，请重试", text(speech));
        assertRetryShown(speech, true);
        assertEquals(before, loadedUrl());
    }

    @Test
    public void closingTheDialogStopsListening() {
        System.setProperty("speech.text", "天气预报");
        launch();
        Dialog speech = listen();
        speech.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(speech.isShowing());
        assertNotEquals(AppConfig.searchPrefix + Uri.encode("天气预报"), loadedUrl());
    }

    @Test
    public void parserJoinsFirstCandidateOfEachWord() {
        String json = "{\"sn\":1,\"ws\":[{\"cw\":[{\"w\":\"今天\"},{\"w\":\"金天\"}]},{\"cw\":[{\"w\":\"天气\"}]},"
                + "{\"cw\":[{\"w\":\"好\"}]}]}";
        assertEquals("今天天气好", IatResultParser.parseIatResult(json));
        assertEquals("", IatResultParser.parseIatResult("{}"));
    }

    @Test
    public void storagePermissionAskedAtStartOnlyWhenMissing() {
        launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        launch();
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
