package app.browser;

import app.browser.base.DownloadListener;
import app.browser.base.Downloader;
import app.browser.util.AppHelper;
import app.browser.util.AppUtils;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import pluginserver.PluginServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest implements DownloadListener {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private final byte[] bytes = new byte[2000000];
    private final List<Integer> progress = new ArrayList<>();
    private String completed;
    private String failed;
    private PluginServer server;
    private String url;
    private Downloader downloader;
    private File file;

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        new Random(2).nextBytes(bytes);
        Files.write(dir.newFile("big.zip").toPath(), bytes);
        server = new PluginServer(dir.getRoot());
        server.start();
        url = "http://127.0.0.1:" + server.getPort() + "/big.zip";
        downloader = new Downloader(RuntimeEnvironment.getApplication(), url, this);
        file = new File(downloader.getLocalfile());
    }

    @After
    public void tearDown() {
        downloader.cancel();
        server.stop();
    }

    @Override
    public void downloadFail(String u, String path, String why) {
        failed = why;
    }

    @Override
    public void downloadComplete(String u, String localfile) {
        completed = localfile;
    }

    @Override
    public void onFileSizeListencer(String u, String done, String total, int percent) {
        progress.add(percent);
    }

    @Test
    public void progressReachesListenerAndCompletesAt100() throws Exception {
        downloader.startDownload();
        await(() -> completed != null);
        assertEquals(AppHelper.sFileDir + "/big.zip", completed);
        assertTrue(progress.size() > 2);
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void filesGoToTheFolderOfTheirKind() {
        String base = url.replace("big.zip", "a");
        assertEquals(AppHelper.sApkDir + "/a.apk", AppUtils.getLocalFile(base + ".apk"));
        assertEquals(AppHelper.sImageDir + "/a.jpg", AppUtils.getLocalFile(base + ".jpg"));
        assertEquals(AppHelper.sVedioDir + "/a.avi", AppUtils.getLocalFile(base + ".avi"));
        assertEquals(AppHelper.sVedioDir + "/a.mp4", AppUtils.getLocalFile(base + ".mp4"));
        assertEquals(AppHelper.sVedioDir + "/a.mpeg", AppUtils.getLocalFile(base + ".mpeg"));
        assertEquals(AppHelper.sVedioDir + "/a.mpg4", AppUtils.getLocalFile(base + ".mpg4"));
    }

    // Holding the transfer's handler stops it at its next progress report while the action runs.
    private void stopMidway(Runnable action) throws Exception {
        Field handler = Downloader.class.getDeclaredField("handler");
        handler.setAccessible(true);
        downloader.startDownload();
        synchronized (handler.get(downloader)) {
            for (int i = 0; i < 2000 && file.length() * 100 < bytes.length; i++) {
                Thread.sleep(5);
            }
            action.run();
        }
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(file.length() < bytes.length);
        assertNull(completed);
    }

    @Test
    public void pauseThenContunedResumesToWholeFile() throws Exception {
        stopMidway(downloader::pause);
        progress.clear();
        downloader.contuned();
        await(() -> completed != null);
        assertTrue("restarted from 0", progress.get(0) > 1);
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void isPauseBeforeStartDownloadsNothing() throws Exception {
        assertTrue(downloader.isPause());
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(progress.isEmpty());
    }

    @Test
    public void fileOfUnknownSizeCompletes() throws Exception {
        dir.newFile("empty.zip");
        new Downloader(RuntimeEnvironment.getApplication(), url.replace("big", "empty"), this).contuned();
        await(() -> completed != null);
    }

    @Test
    public void cancelStops() throws Exception {
        stopMidway(downloader::cancel);
        assertNull(failed);
    }

    @Test
    public void missingFileFailsAndWholeFileFailsAsComplete() throws Exception {
        new Downloader(RuntimeEnvironment.getApplication(), url.replace("big", "none"), this).startDownload();
        await(() -> failed != null);
        assertEquals("", failed);
        downloader.startDownload();
        await(() -> completed != null);
        failed = null;
        new Downloader(RuntimeEnvironment.getApplication(), url, this).startDownload();
        await(() -> failed != null);
        assertEquals("completely", failed);
    }
}
