package app.browser;

import app.download.store.DownloadDao;
import app.download.store.DownloadInfo;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DownloadDaoTest {
    private DownloadDao dao;

    @Before
    public void setUp() {
        dao = new DownloadDao(RuntimeEnvironment.getApplication());
    }

    // url, type, name, size, status, path, package
    private static DownloadInfo info(String... f) {
        DownloadInfo info = new DownloadInfo();
        info.setUrl(f[0]);
        info.setType(f[1]);
        info.setName(f[2]);
        info.setSize(f[3]);
        info.setStatus(f[4]);
        info.setPath(f[5]);
        info.setPackageName(f[6]);
        return info;
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (DownloadInfo i : dao.query()) {
            rows.add(String.join(",", i.getUrl(), i.getType(), i.getName(), i.getSize(), i.getStatus(),
                    i.getPath(), i.getPackageName()));
        }
        return rows;
    }

    @Test
    public void insertAgainUpdatesNonEmptyFieldsAndQueryListsNewestFirst() {
        dao.insert(info("u1", "apk", "a.apk", "1MB", "0", "/d/a.apk", "p.a"));
        dao.insert(info("u2", "img", "b.jpg", "2MB", "0", "/d/b.jpg", ""));
        dao.insert(info("u1", "", null, "0MB", "1", "", "p.b"));
        assertEquals("[u2,img,b.jpg,2MB,0,/d/b.jpg,, u1,apk,a.apk,1MB,1,/d/a.apk,p.b]", rows().toString());
    }

    @Test
    public void updatesChangeTheirFields() {
        dao.insert(info("u1", "apk", "a.apk", "1MB", "0", "/d/a.apk", "p.a"));
        dao.update("u1", info(null, "file", null, "0MB", "2", null, ""));
        assertEquals("[u1,file,a.apk,1MB,2,/d/a.apk,p.a]", rows().toString());
        dao.updateStatus("u1", "3");
        dao.updateSize("u1", "5MB", "");
        assertEquals("[u1,file,a.apk,5MB,3,/d/a.apk,p.a]", rows().toString());
        dao.updateSize("u1", "6MB", "/e/a.apk");
        assertEquals("[u1,file,a.apk,6MB,3,/e/a.apk,p.a]", rows().toString());
    }

    @Test
    public void insertWithNothingToChangeKeepsLaterInsertsWorking() {
        dao.insert(info("u1", "apk", "a.apk", "1MB", "0", "/d/a.apk", "p.a"));
        dao.insert(info("u1", "", null, "", "", "", ""));
        dao.insert(info("u2", "img", "b.jpg", "2MB", "0", "/d/b.jpg", ""));
        assertEquals(2, rows().size());
    }

    @Test
    public void insertsOnOneThreadWhileAnotherLists() throws Exception {
        Thread writer = new Thread(() -> {
            for (int i = 0; i < 100; i++) {
                dao.insert(info("u" + i, "apk", "a.apk", "1MB", "0", "/d/a.apk", ""));
            }
        });
        writer.start();
        while (writer.isAlive()) {
            dao.query();
        }
        assertEquals(100, rows().size());
    }

    @Test
    public void clearByPathThenAll() {
        dao.insert(info("u1", "apk", "a.apk", "1MB", "0", "/d/a.apk", "p.a"));
        dao.insert(info("u2", "img", "b.jpg", "2MB", "0", "/d/b.jpg", ""));
        dao.clear("/d/a.apk");
        assertEquals("[u2,img,b.jpg,2MB,0,/d/b.jpg,]", rows().toString());
        dao.clear();
        assertEquals("[]", rows().toString());
    }
}
