/*
 * The download button of the update dialog shows a progress spinner over the activity content. It
 * then removes any earlier copy of the update file from the external cache folder. Finally it
 * starts the APK download through ApkDownloadCallback, which receives the folder, the file name
 * and the spinner.
 */
package app.browser.ads;

import app.browser.util.AppHelper;
import app.browser.util.HttpClient;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.io.File;

class UpdateDownloadListener implements DialogInterface.OnClickListener {
  final  UpdateDialogRunner updateRunner;
  UpdateDownloadListener(UpdateDialogRunner updateRunner) {
    this.updateRunner=updateRunner;
  }
  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    layoutParams.setMargins(250,250,250,250);
    ProgressBar progressBar = new ProgressBar(updateRunner.owner.context);
    ViewGroup vg = updateRunner.owner.context.findViewById(android.R.id.content);
    vg.addView(progressBar, layoutParams);
    String downloadPath = updateRunner.owner.context.getExternalCacheDir().getAbsolutePath();
    // The file name includes the version code, for example Update_12_org.apk for version 12.
    String newVersionPackage = "Update_" + updateRunner.versionCode + "_org.apk";
    String newFile = downloadPath + "/" + newVersionPackage;
    // The old file is deleted first, so the download starts with no file at that path.
    if (new File(newFile).exists()) {
      new File(newFile).delete();
    }
    HttpClient.downloadFile(updateRunner.downloadUrl, new ApkDownloadCallback(this, downloadPath, newVersionPackage, progressBar));
    // When isCancel is false the update is required, and a toast tells the user so.
    if (!updateRunner.isCancel) {
      AppHelper.showToast(updateRunner.owner.context, "您必须更新到最新版本后才能继续使用");
    }
    dialogInterface.dismiss();

  }
}
