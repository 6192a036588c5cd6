package app.browser;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.TextView;

import app.browser.util.AppHelper;
import app.browser.util.ConfigStore;

import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import pluginserver.PluginServer;

import static app.browser.DownloaderTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadLinkTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private final byte[] bytes = new byte[100000];
    private PluginServer server;
    private String url;
    private BrowserActivity activity;

    @Before
    public void setUp() throws Exception {
        new Random(1).nextBytes(bytes);
        Files.write(dir.newFile("app.apk").toPath(), bytes);
        server = new PluginServer(dir.getRoot());
        server.start();
        url = "http://127.0.0.1:" + server.getPort() + "/app.apk";
        ConfigStore.SetConfig(RuntimeEnvironment.getApplication(), "hasAgreedLaw", "true");
        activity = Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
    }

    @After
    public void tearDown() {
        AppConfig.allowDownload = true;
        server.stop();
        if (EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
        }
    }

    private void clickLink(int network, String link) {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo
                .newInstance(NetworkInfo.DetailedState.CONNECTED, network, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf((WebView) activity.mWebView.getView()).getDownloadListener()
                .onDownloadStart(link, "", "", "", 0);
    }

    private void confirmSaves(String title, String message) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString().contains(message));
        dialog.findViewById(R.id.dialog_positive).performClick();
        File file = new File(AppHelper.sApkDir, "app.apk");
        await(() -> file.length() == bytes.length);
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        assertEquals("下载已开始", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wifiLinkAsksByNameThenSavesInApkFolder() throws Exception {
        clickLink(ConnectivityManager.TYPE_WIFI, url);
        confirmSaves("下载提示", "「app.apk」");
    }

    @Test
    public void mobileDataPromptsThenDownloads() throws Exception {
        clickLink(ConnectivityManager.TYPE_MOBILE, url);
        confirmSaves("网络提示", "手机流量");
    }

    @Test
    public void htmlLinkOrDownloadsOffGiveToastsOnly() throws Exception {
        HttpServer html = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        html.createContext("/", ex -> {
            ex.getResponseHeaders().set("Content-Type", "text/html");
            ex.sendResponseHeaders(200, -1);
        });
        html.start();
        clickLink(ConnectivityManager.TYPE_WIFI, "http://127.0.0.1:" + html.getAddress().getPort() + "/");
        await(() -> ShadowToast.showedToast("无效的下载链接"));
        html.stop(0);
        AppConfig.allowDownload = false;
        clickLink(ConnectivityManager.TYPE_WIFI, url);
        await(() -> ShadowToast.showedToast("不允许下载"));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
