/*
 * Callbacks for a download: failure, completion with the local file path, and size progress.
 */
package app.browser.base;

public interface DownloadListener {
    public void downloadFail(String url, String path, String string);

    public void downloadComplete(String url, String localfile);

    public void onFileSizeListencer(String urlstr, String downloaded, String total, int progress);
}
