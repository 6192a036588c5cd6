/*
 * Dialog click handler that, for whichever button is pressed, calls AdHelper.addRandomAd with true
 * and the owning browser's context, then asks that browser to show the Iat dialog.
 */
package app.browser;

import app.browser.util.AdHelper;

import android.content.DialogInterface;

class IatDialogClickListener implements DialogInterface.OnClickListener {
    private final VoiceClickListener voiceClickListener;

    IatDialogClickListener(VoiceClickListener voiceClickListener) {
        this.voiceClickListener = voiceClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AdHelper.addRandomAd(true, voiceClickListener.browser.context);
        voiceClickListener.browser.showIatDialog();
    }
}
