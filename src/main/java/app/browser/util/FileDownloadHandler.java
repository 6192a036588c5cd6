package app.browser.util;

import java.io.File;

/**
 * What HttpClient.downloadFile calls on the main thread; the file goes to dir/fileName.
 */
public abstract class FileDownloadHandler {
    final String dir;
    final String fileName;

    public FileDownloadHandler(String dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
    }

    public abstract void onResponse(File file);

    public abstract void onFailure(int code, String message);
}
