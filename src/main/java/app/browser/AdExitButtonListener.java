package app.browser;

import android.content.DialogInterface;
import android.view.View;

class AdExitButtonListener implements View.OnClickListener {
    private final AdExitDialog dialog;

    AdExitButtonListener(AdExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        dialog.dismiss();
    }
}
