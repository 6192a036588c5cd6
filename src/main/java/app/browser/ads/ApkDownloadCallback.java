/*
 * Handles the result of an APK download. Either way it hides the progress bar. On success it
 * passes the file's absolute path to AppHelper.installApk, using the activity context reached
 * through the listener's updateRunner owner.
 */
package app.browser.ads;

import app.browser.util.AppHelper;
import app.browser.util.FileDownloadHandler;

import android.view.View;
import android.widget.ProgressBar;

import java.io.File;

class ApkDownloadCallback extends FileDownloadHandler {
  final  UpdateDownloadListener updateDownloadListener;
  final  ProgressBar progressBar;
  ApkDownloadCallback(UpdateDownloadListener updateDownloadListener, String downloadPath, String newVersionPackage, ProgressBar progressBar) {
    super(downloadPath, newVersionPackage);
    this.updateDownloadListener=updateDownloadListener;
    this.progressBar=progressBar;
  }

  @Override
  public void onFailure(int code, String message) {
    // A failure only hides the bar; the code and message are dropped and nothing is installed.
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onResponse(File file) {
    progressBar.setVisibility(View.GONE);
    AppHelper.installApk(updateDownloadListener.updateRunner.owner.context, file.getAbsolutePath());
  }
}
