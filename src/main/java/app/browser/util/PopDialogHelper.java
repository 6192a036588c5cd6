package app.browser.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The built-in notice, for when no plugin id is set.
 */
public class PopDialogHelper {
    public static void show(Activity activity, String title, String message, String buttonText) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .show();
    }
}
