package app.browser.util;

import android.content.DialogInterface;

class TipsConfirmListener implements DialogInterface.OnClickListener {
    final TipsDialogRunner tipsDialogRunner;

    TipsConfirmListener(TipsDialogRunner tipsDialogRunner) {
        this.tipsDialogRunner = tipsDialogRunner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (tipsDialogRunner.exit) {
            System.exit(0);
        }
        dialog.dismiss();
    }
}
