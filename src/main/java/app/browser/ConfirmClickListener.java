package app.browser;

import android.content.DialogInterface;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    private final CustomAlertDialog alertDialog;

    ConfirmClickListener(CustomAlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        if (alertDialog.confirmListener != null) {
            alertDialog.confirmListener.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE);
        }
        alertDialog.dismiss();
    }
}
