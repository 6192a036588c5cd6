/*
 * A dialog button listener whose click dismisses the dialog it belongs to; it holds the
 * ShowWebDialogRunner that created it.
 */
package app.browser.ads;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
  final ShowWebDialogRunner showWebDialogRunner;
  DismissListener(ShowWebDialogRunner showWebDialogRunner) {
    this.showWebDialogRunner=showWebDialogRunner;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
