/*
 * Cancel-button handler for CustomAlertDialog that first forwards to the dialog's optional cancel
 * listener with which set to 0, then dismisses it.
 */
package app.browser;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    private final CustomAlertDialog alertDialog;

    CancelClickListener(CustomAlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        // Any exception is swallowed, so a throwing cancel listener also skips the dismiss.
        try {
            if (alertDialog.cancelListener != null) {
                alertDialog.cancelListener.onClick(alertDialog, 0);
            }
            alertDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
