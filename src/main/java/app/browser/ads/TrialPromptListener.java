/*
 * The second step of the trial flow closes the first dialog and opens a prompt offering
 * trialMinute minutes. Its confirm button starts the countdown through TrialConfirmListener, and
 * its cancel button goes to ExitClickListener.
 */
package app.browser.ads;

import android.app.AlertDialog;
import android.content.DialogInterface;

class TrialPromptListener implements DialogInterface.OnClickListener {
    final TrialDialogRunner trialDialogRunner;

    TrialPromptListener(TrialDialogRunner trialDialogRunner) {
        this.trialDialogRunner = trialDialogRunner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        AlertDialog dialog = new AlertDialog.Builder(trialDialogRunner.owner.context).create();
        dialog.setTitle("提示");
        dialog.setMessage("您获得" + trialDialogRunner.trialMinute + "分钟的试用机会，您想现在就去试用吗？");
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new TrialConfirmListener(this, dialog));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new ExitClickListener(this));
        // The prompt is not cancelable, so back or outside taps cannot skip the choice.
        dialog.setCancelable(false);
        dialog.show();
        dialogInterface.dismiss();
    }
}
