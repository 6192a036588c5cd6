/*
 * Relays one download request's xUtils events for a Downloader to its DownloadListener. On each
 * loading tick it sends the sizes in kilobytes and a percentage, and it reports completion once. A
 * failure is reported with the reason "completely" or an empty one. It reads the downloader's
 * package-private listener, URL and local path, and sets its isError flag on failure. Downloader
 * passes a new instance to each fresh download request, so the completed flag covers only that
 * request.
 */
package app.browser.base;

import app.browser.util.AppUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 下载监听器
 */
class DownloadProgressCallback extends RequestCallBack<File> {
    final Downloader downloader;

    DownloadProgressCallback(Downloader downloader) {
        super();
        this.downloader = downloader;
    }

    // Whether downloadComplete was told, by a progress of 100 or, when the size is unknown, by success.
    boolean completed;

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // Skipped when onLoading already reached 100 percent, so the listener hears completion
        // only once.
        if (!completed && downloader.mDownloadListener != null)
            downloader.mDownloadListener.downloadComplete(downloader.urlstr,
                    downloader.getLocalfile());
        completed = true;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if (downloader.mDownloadListener != null) {
            // The listener gets only the word "completely" or an empty reason, and any other
            // message text is dropped.
            if (msg != null && msg.contains("completely")) {
                downloader.mDownloadListener.downloadFail(downloader.urlstr,
                        downloader.getLocalfile(), "completely");
            } else {
                downloader.mDownloadListener.downloadFail(downloader.urlstr,
                        downloader.getLocalfile(), "");
            }
        }
        downloader.isError = true;

    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Integer percent: total 2048 and current 1024 give 50. A total of zero or below gives 0,
        // which leaves completion to onSuccess.
        int progress = total > 0 ? (int) (current * 100 / total) : 0;
        if (downloader.mDownloadListener != null)
            downloader.mDownloadListener.onFileSizeListencer(downloader.urlstr,
                    AppUtils.bytes2kb(current), AppUtils.bytes2kb(total), progress);
        if (progress == 100 && !completed) {
            completed = true;
            if (downloader.mDownloadListener != null)
                downloader.mDownloadListener.downloadComplete(downloader.urlstr,
                        downloader.getLocalfile());
        }
    }
}
