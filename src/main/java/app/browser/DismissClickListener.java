/*
 * Click handler that dismisses the speech dialog it was built with; it keeps no other state.
 */
package app.browser;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
    private final SpeechDialog speechDialog;

    DismissClickListener(SpeechDialog speechDialog) {
        this.speechDialog = speechDialog;
    }

    @Override
    public void onClick(View v) {
        speechDialog.dismiss();
    }
}
