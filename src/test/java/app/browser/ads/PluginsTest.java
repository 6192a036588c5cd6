package app.browser.ads;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.browser.AppConfig;
import app.browser.BrowserActivity;
import app.browser.R;
import app.browser.util.AppHelper;
import app.browser.util.ConfigStore;
import app.browser.util.ThreadPools;
import app.browser.util.UpdateDialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pluginserver.PluginServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
    private static final String PAGE = "http://page.example/p";
    private static final String FUTURE = "2099/12/31 00:00:00";
    @Rule
    public final TemporaryFolder dir = new TemporaryFolder();
    private PluginServer server;
    private BrowserActivity activity;
    private final ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPools.getThreadProxyPool();
    private long done;

    @Before
    public void setUp() throws Exception {
        server = new PluginServer(dir.getRoot());
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getPort());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "" + server.getHttpsProxyPort());
        Application app = RuntimeEnvironment.getApplication();
        ConfigStore.SetConfig(app, "hasAgreedLaw", "true");
        shadowOf(app).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        done = pool.getCompletedTaskCount();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(activity);
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        AppConfig.adLoaderId = AppConfig.popInfoId = AppConfig.taskInfoId = AppConfig.updateInfoId = "";
        AppConfig.popParamA = AppConfig.popParamB = AppConfig.popParamC = AppConfig.updateParamA = "";
        AppConfig.updateParamB = "";
        AppConfig.isPopInfoEnabled = AppConfig.isUpdateEnabled = false;
        PayInfoLoader.hasShowTips = false;
    }

    private void settle(int requests) throws InterruptedException {
        done += requests;
        for (int i = 0; i < 1000 && pool.getCompletedTaskCount() < done; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(done, pool.getCompletedTaskCount());
    }

    private void write(String name, String text) throws Exception {
        Files.write(new File(dir.getRoot(), name).toPath(), text.replace('\'', '"').getBytes("UTF-8"));
    }

    private void launch() {
        activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
    }

    private void ad(int enable, String validTime, int position, int cancel, int seconds, String controlId)
            throws Exception {
        write("GetAdInfo.json", "{'Id':'1','Title':'t','Url':'" + PAGE + "','ValidTime':'" + validTime
                + "','IsEnable':'" + enable + "','IsCancel':'" + cancel + "','Target':'0','ADPositon':'"
                + position + "','Seconds':'" + seconds + "','ControlId':'" + controlId + "'}");
    }

    private void pay(int trialMinute) throws Exception {
        write("GetPayInfo.json", "{'Id':'9','Title':'购买','Url':'" + PAGE + "','StatusText':'已付费','CheckFlag':'1',"
                + "'IsEnable':'1','IsCancel':'0','Target':'0','MonthPrice':'1','TrialMinute':'" + trialMinute
                + "','Status':'0'}");
    }

    private ViewGroup banner() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last instanceof RelativeLayout ? (ViewGroup) last : null;
    }

    private static String loaded(View page) {
        return shadowOf((android.webkit.WebView) ((AppHelper) page).getView()).getLastLoadedUrl();
    }

    private static int gravity(View view) {
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
    }

    private static AlertDialog latest() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    private static int shown() {
        return ShadowDialog.getShownDialogs().size();
    }

    private static void click(int which) {
        latest().getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void answer(String code) {
        ViewGroup form = (ViewGroup) shadowOf(latest()).getView();
        ((EditText) ((ViewGroup) form.getChildAt(1)).getChildAt(1)).setText(code);
        click(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void bannerOverScreenGoesByXOrAfterSeconds() throws Exception {
        ad(1, FUTURE, 0, 0, 0, "");
        AppConfig.adLoaderId = "a1";
        launch();
        settle(1);
        ViewGroup banner = banner();
        assertEquals(Gravity.TOP, gravity(banner));
        assertEquals(PAGE, loaded(banner.getChildAt(0)));
        banner.getChildAt(1).performClick();
        assertNull(banner());
        ad(1, FUTURE, 2, 0, 5, "");
        AdLoader.show(activity, "a1");
        settle(1);
        assertEquals(Gravity.CENTER, gravity(banner()));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNotNull(banner());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(banner());
    }

    @Test
    public void bannerWithControlIdShowsInsideThatView() throws Exception {
        ad(1, FUTURE, 0, 0, 2, "divWebsite");
        AppConfig.adLoaderId = "a1";
        launch();
        settle(1);
        ViewGroup host = activity.findViewById(R.id.divWebsite);
        assertEquals(PAGE, loaded(host.getChildAt(host.getChildCount() - 2)));
        assertNull(banner());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, host.getVisibility());
        host.getChildAt(host.getChildCount() - 1).performClick();
        assertEquals(View.GONE, host.getVisibility());
    }

    @Test
    public void bannerOnlyWhenEnabledAndNotExpired() throws Exception {
        ad(0, FUTURE, 1, 1, 0, "");
        AppConfig.adLoaderId = "a1";
        launch();
        settle(1);
        assertNull(banner());
        ad(1, "2000/01/01 00:00:00", 1, 1, 0, "");
        AdLoader.show(activity, "a1");
        settle(1);
        assertNull(banner());
        ad(1, FUTURE, 1, 1, 0, "");
        AdLoader.show(activity, "a1");
        settle(1);
        assertEquals(Gravity.BOTTOM, gravity(banner()));
        assertEquals(1, banner().getChildCount());
    }

    @Test
    public void noticeWithCheckFlag0OnlyOnceADay() throws Exception {
        String notice = "{'Id':'2','Title':'公告','Url':'" + PAGE + "','ValidTime':'" + FUTURE + "',"
                + "'IsEnable':'1','IsCancel':'0','Target':'1','CheckFlag':'";
        write("GetPopInfo.json", notice + "0'}");
        AppConfig.isPopInfoEnabled = true;
        AppConfig.popInfoId = "p1";
        launch();
        settle(1);
        assertEquals("公告", title(latest()));
        assertEquals(PAGE, loaded(shadowOf(latest()).getView()));
        AppHelper page = (AppHelper) shadowOf(latest()).getView();
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(page, "weixin://dl/chat"));
        click(AlertDialog.BUTTON_POSITIVE);
        PopInfoLoader.show(activity, "p1");
        settle(1);
        assertEquals(1, shown());
        write("GetPopInfo.json", notice + "1'}");
        PopInfoLoader.show(activity, "p1");
        settle(1);
        assertEquals(2, shown());
    }

    @Test
    public void taskCodeRightIsKeptWrongGivesTips() throws Exception {
        String task = "{'Id':'3','Title':'任务','Url':'" + PAGE + "','CheckFlag':'1','ValidTime':'" + FUTURE + "',"
                + "'IsEnable':'1','IsCancel':'0','Target':'0','TaskCode':'";
        write("GetTaskInfo.json", task + "8888'}");
        AppConfig.taskInfoId = "t1";
        System.clearProperty("http.proxyHost"); // only HTTPS reaches the server
        launch();
        settle(1);
        assertEquals(PAGE, loaded(((ViewGroup) shadowOf(latest()).getView()).getChildAt(0)));
        answer("8888");
        assertEquals("任务码输入正确，请继续使用本软件", ShadowToast.getTextOfLatestToast());
        TaskInfoLoader.show(activity, "t1");
        settle(1);
        assertEquals(1, shown());
        write("GetTaskInfo.json", task + "9999'}");
        TaskInfoLoader.show(activity, "t1");
        settle(1);
        answer("8888");
        assertEquals("任务码输入错误，请重试", message(latest()));
    }

    @Test
    public void updateDownloadsAndInstallsOwnVersionGivesNothing() throws Exception {
        String version = "{'AppName':'app','VersionName':'2.0','Url':'" + PAGE + "','MustUpdate':'false',"
                + "'CheckType':'true','DownloadUrl':'https://www.plugin-server.example/app.apk','VersionCode':'";
        write("GetVersion.json", version + "2'}");
        write("app.apk", "APK");
        AppConfig.isUpdateEnabled = true;
        AppConfig.updateInfoId = "u1";
        System.clearProperty("http.proxyHost"); // only HTTPS reaches the server
        launch();
        settle(1);
        assertEquals("发现新版本【2.0】", title(latest()));
        click(AlertDialog.BUTTON_POSITIVE);
        settle(1);
        File apk = new File(activity.getExternalCacheDir(), "Update_2_org.apk");
        assertEquals("APK", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertEquals("APK", new String(activity.getContentResolver().openInputStream(install.getData()).readAllBytes(), "UTF-8"));
        write("GetVersion.json", version + "1'}");
        UpdateChecker.show(activity, "u1");
        settle(1);
        assertEquals(1, shown());
    }

    @Test
    public void unpaidGivesPayPageWithTrialAndClose() throws Exception {
        pay(5);
        launch();
        PayInfoLoader.show(activity, "v1");
        settle(2);
        assertEquals("购买", title(latest()));
        assertEquals(PAGE, loaded(shadowOf(latest()).getView()));
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("您获得5分钟的试用机会，您想现在就去试用吗？", message(latest()));
        PayInfoLoader.show(activity, "v1");
        settle(2);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("您拒绝了支付请求，应用即将关闭", message(latest()));
    }

    @Test
    public void paidCheckPollsEvery5sUntilPaid() throws Exception {
        pay(0);
        launch();
        PayInfoLoader.show(activity, "v1");
        settle(2);
        assertEquals(View.GONE, latest().getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        server.setPaid(true);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        settle(1);
        assertEquals("已付费", message(latest()));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        settle(0);
    }

    @Test
    public void payServerFailureGivesNetworkTips() throws Exception {
        launch();
        PayInfoLoader.show(activity, "v1");
        settle(1);
        write("GetPayInfo.json", "<html>busy</html>");
        PayInfoLoader.show(activity, "v1");
        settle(1);
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", "" + closed.getLocalPort());
        PayInfoLoader.show(activity, "v1");
        settle(1);
        assertEquals(3, shown());
        for (Dialog tips : ShadowDialog.getShownDialogs()) {
            assertEquals("本应用需要网络支持，请先确保网络连接正常后继续", message((AlertDialog) tips));
        }
    }

    @Test
    public void serverErrorOrBrokenJsonGivesNothing() throws Exception {
        AppConfig.adLoaderId = AppConfig.popInfoId = AppConfig.taskInfoId = AppConfig.updateInfoId = "1";
        AppConfig.isPopInfoEnabled = AppConfig.isUpdateEnabled = true;
        launch();
        settle(4);
        for (String name : new String[] {"GetAdInfo", "GetPopInfo", "GetTaskInfo", "GetVersion"}) {
            write(name + ".json", "{'Id':'1','AppName':'x',");
        }
        AdLoader.show(activity, "1");
        PopInfoLoader.show(activity, "1");
        TaskInfoLoader.show(activity, "1");
        UpdateChecker.show(activity, "1");
        settle(4);
        assertNull(banner());
        assertEquals(0, shown());
    }

    @Test
    public void builtInNoticeAndUpdateWithoutIds() throws Exception {
        AppConfig.isPopInfoEnabled = AppConfig.isUpdateEnabled = true;
        AppConfig.popParamA = "公告";
        AppConfig.popParamB = "欢迎使用";
        AppConfig.popParamC = "知道了";
        AppConfig.updateParamA = "2.0";
        AppConfig.updateParamB = PAGE;
        launch();
        assertEquals(2, shown());
        AlertDialog notice = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("公告", title(notice));
        assertEquals("欢迎使用", message(notice));
        assertEquals("知道了", notice.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("发现新版本【2.0】", title(latest()));
        UpdateDialogHelper.show(activity, "1.0", AppConfig.updateParamB);
        assertEquals(2, shown());
    }
}
