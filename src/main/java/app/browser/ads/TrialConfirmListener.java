/*
 * The confirm button of the trial prompt: it dismisses the dialog and starts the trial countdown.
 */
package app.browser.ads;

import android.app.AlertDialog;
import android.content.DialogInterface;

class TrialConfirmListener implements DialogInterface.OnClickListener {
  final  TrialPromptListener trialPromptListener;
  final  AlertDialog dialog;
  TrialConfirmListener(TrialPromptListener trialPromptListener, AlertDialog dialog) {
    this.trialPromptListener=trialPromptListener;
    this.dialog=dialog;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialog.dismiss();
    // A trialMinute of 30 gives 30*60*1000 = 1,800,000 ms, with a tick every 20 seconds.
    new TrialCountdownTimer(this, trialPromptListener.trialDialogRunner.trialMinute * 60 * 1000, 20000L).start();
  }
}
