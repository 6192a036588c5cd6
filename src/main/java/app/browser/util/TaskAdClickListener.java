package app.browser.util;

import android.content.Context;
import android.content.DialogInterface;

class TaskAdClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    TaskAdClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdHelper.addRandomAd(true, context);
    }
}
