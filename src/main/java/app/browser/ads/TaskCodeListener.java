/*
 * Checks the task code typed into a dialog's EditText against the expected code. On a match, the
 * status flag and the code are stored in config and a toast confirms it; otherwise error tips are
 * shown.
 */
package app.browser.ads;

import app.browser.util.AppHelper;

import android.content.DialogInterface;
import android.widget.EditText;

class TaskCodeListener implements DialogInterface.OnClickListener {
  final  TaskCodeDialogRunner taskCodeDialogRunner;
  final  EditText editText;
  TaskCodeListener(TaskCodeDialogRunner taskCodeDialogRunner, EditText editText) {
    this.taskCodeDialogRunner=taskCodeDialogRunner;
    this.editText=editText;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // The input is trimmed before an exact, case-sensitive compare, so surrounding spaces still
    // match.
    if (taskCodeDialogRunner.taskCode.equals(editText.getText().toString().trim())) {
      AppHelper.setConfig(taskCodeDialogRunner.owner.context, taskCodeDialogRunner.keyStatus, "true");
      AppHelper.setConfig(taskCodeDialogRunner.owner.context, taskCodeDialogRunner.keyTaskCode, taskCodeDialogRunner.taskCode);
      AppHelper.showToast(taskCodeDialogRunner.owner.context, "任务码输入正确，请继续使用本软件");
    } else {
      AppHelper.showTips(taskCodeDialogRunner.owner.context, "任务码输入错误，请重试", true);
    }
    // The dialog closes in both outcomes, so a wrong code needs a new dialog to retry.
    dialogInterface.dismiss();
  }
}
