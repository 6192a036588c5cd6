package app.browser;

import app.browser.util.AdHelper;

import android.content.DialogInterface;

class IatDialogClickListener implements DialogInterface.OnClickListener {
    private final VoiceClickListener holder;

    IatDialogClickListener(VoiceClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AdHelper.addRandomAd(true, holder.browser.context);
        holder.browser.showIatDialog();
    }
}
