/*
 * Thin Dialog subclass whose two constructors pass the context, and optionally a theme resource,
 * straight to Dialog.
 */
package app.browser;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    public BaseDialog(Context context) {
        super(context);
    }
}
