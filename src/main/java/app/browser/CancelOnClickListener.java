/*
 * Dialog button handler that cancels whichever dialog delivered the click, ignoring the button
 * index.
 */
package app.browser;

import android.content.DialogInterface;

final class CancelOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
