/*
 * Manages one file download: the URL is fixed per instance, and the local path is derived from it
 * once in the constructor. Starting creates an xUtils HttpUtils request that reports through
 * DownloadProgressCallback, and the returned HttpHandler is kept for pause, cancel and resume.
 * When the handler cannot resume in place, contuned issues a new request to the same path with
 * ResumeDownloadCallback. The callbacks read the package-private mDownloadListener and urlstr
 * fields and write isError, which isError() exposes. Exceptions in pause, cancel and resume are
 * swallowed.
 */
package app.browser.base;

import app.browser.R;
import app.browser.util.AppUtils;
import app.browser.util.ToastHelper;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

/**
 * 下载处理类
 *
 */
public class Downloader {
	private EmptyOperateListener cancel;
	private EmptyOperateListener emptyListener;
	/**
	 * 下载表示日志
	 */
	private static final String tag = "Download";
	boolean bIsFirst = true;
	private String mTips;
	private ProgressDialog progressBar = null;
	/**下载监听器,输出下载进度以及下载完成*/
	DownloadListener mDownloadListener;
	/**下载的文件总大小*/
	private String totalSize;
	/**下载成功后的文件路径*/
	private String localfile;
	private HttpUtils http;
	private HttpHandler<File> handler;
	private boolean isCancel = false;
	private boolean isWaitting;
	private boolean isAletToast = true;// 是否提示toast
	private boolean isAutoOpen;// 是否下载完成打开文件
	private Context mContext;
	/**
	 * Pool size passed to each new HttpUtils; changing it affects only requests created
	 * afterwards.
	 */
	private int mThreadCount = 3;
	private ClearListener clearListener;
	private boolean isStart = false;
	private DownloadManager downloadManager;
	/**
	 * Package-private so both callback classes can read the URL and set the error flag.
	 */
	String urlstr;
	boolean isError;

	public Downloader(final Context context, final String urlStr, final DownloadListener downloadListener) {
		super();
		this.mContext = context;
		this.urlstr=urlStr;
		setDownloadListener(downloadListener);
		initLocalFile(urlstr);
	}

	/**
	 * This constructor sets no listener, so callbacks skip every notification until
	 * setDownloadListener is called.
	 */
	public Downloader(final Context context, final String url_str, final boolean isAletToast,
                      final boolean isAutoOpen) {
		mContext = context;
		this.urlstr=url_str;
		this.isAletToast = isAletToast;
		setAutoOpen(isAutoOpen);
		initLocalFile(urlstr);
	}
	/**
	 *初始化的时候就会创建一个本地路径
	 */
	private void initLocalFile(final String urlStr) {
		// Computed once here; every download, pause and resume request writes to this same path.
		String absolutePath = AppUtils.getLocalFile(urlStr);
		setLocalfile(absolutePath);
	}

	public void setUrl() {
		this.urlstr = urlstr;
	}

	public String getUrl() {
		return urlstr;
	}

	public boolean isWaitting() {
		return isWaitting;
	}

	public void setWaitting(final boolean isWaitting) {
		this.isWaitting = isWaitting;
	}

	public void startDownload() {
		isCancel = false;
		// With isAletToast on, the begin tip from beginDownload shows first and the start tip
		// second.
		beginDownload();
		if (isAletToast)
			ToastHelper.showToast(mContext, R.string.download_start_tip);
	}

	private void beginDownload() {
		BeginDownload(mContext);
		if (isAletToast)
			ToastHelper.showToast(mContext, R.string.download_begin_tip);
	}

	/**
	 * Each call builds a new HttpUtils and requests the file with auto-resume on and auto-rename
	 * off. It keeps the handler so that pause, cancel and resume can act on it.
	 */
	private void BeginDownload(final Context context) {
		try {
			this.isStart = true;
			http = new HttpUtils();
			// 设置线程数
			http.configRequestThreadPoolSize(getThreadCount());
			// Cleared before the request so that an earlier failure does not linger; the callback
			// or the catch below sets it again.
			isError=false;
			handler = http.download(urlstr, getLocalfile(), true, false,
					new DownloadProgressCallback(this));
		} catch (Exception e) {
			isError = true;
		}
	}

	public boolean isError(){
		return isError;
	}

	/**
	 * Pauses when the handler supports it and cancels otherwise. With no handler yet, it first
	 * issues a download request and then pauses or cancels that request, so that a handler exists
	 * afterwards.
	 */
	public void pause() {
		try {
			if (handler != null) {
				if (handler.supportPause()) {
					if (handler != null && !handler.isPaused())
						handler.pause();
				} else {
					handler.cancel();
				}
			} else {
				http = new HttpUtils();
				// 设置线程数
				http.configRequestThreadPoolSize(getThreadCount());
				handler = http.download(urlstr, getLocalfile(), true,
						false, new DownloadProgressCallback(this));
				if (handler != null) {
					if (handler.supportPause()) {
						if (handler != null && !handler.isPaused())
							handler.pause();
					} else {
						handler.cancel();
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public void cancel() {
		try {
			if (handler != null) {
				handler.cancel();
			}
		} catch (Exception e) {
		}
	}

	public boolean isStart() {
		return isStart;
	}

	public void setStart(final boolean isStart) {
		this.isStart = isStart;
	}

	/**
	 * Reports true with no handler. For handlers without pause support, pause() cancels, so a
	 * cancelled handler counts as paused. An exception yields false.
	 */
	public boolean isPause() {
		try {
			if (handler == null) {
				return true;
			} else if (!handler.supportPause()) {
				return handler.isCancelled();
			} else if (handler != null)
				return handler.isPaused();
		} catch (Exception e) {
		}
		return false;
	}

	public void contuned() {
		try {
			// Cleared so that isError reflects only this attempt.
			isError=false;
			// Resumes in place when the handler supports it. Otherwise it starts a new
			// auto-resuming request to the same local path and replaces the handler.
			if (handler != null && handler.supportResume()) {
				handler.resume();
				return;
			} else {
				http = new HttpUtils();
				// 设置线程数
				http.configRequestThreadPoolSize(getThreadCount());
				handler = http.download(urlstr, getLocalfile(), true, false,
						new ResumeDownloadCallback(this));
			}
		} catch (Exception e) {
		}
	}

	public void onCancelled() {
		try {
			if (handler != null) {
				handler.cancel();
			}
		} catch (Exception e) {
		}

	}

	public DownloadListener getDownloadListener() {
		return mDownloadListener;
	}

	public void setDownloadListener(final DownloadListener mDownloadListener) {
		this.mDownloadListener = mDownloadListener;
	}

	public int getThreadCount() {
		return mThreadCount;
	}

	public void setThreadCount(final int mThreadCount) {
		this.mThreadCount = mThreadCount;
	}

	public String getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(final String totalSize) {
		this.totalSize = totalSize;
	}

	public String getLocalfile() {
		return localfile;
	}

	public void setLocalfile(final String localfile) {
		this.localfile = localfile;
	}

	public boolean isAutoOpen() {
		return isAutoOpen;
	}

	public void setAutoOpen(final boolean isAutoOpen) {
		this.isAutoOpen = isAutoOpen;
	}

}
