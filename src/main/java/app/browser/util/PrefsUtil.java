package app.browser.util;

import android.content.Context;

public class PrefsUtil {
    public static boolean getBoolean(Context context, String key, boolean def) {
        return ConfigStore.getStore(context).getBoolean(key, def);
    }

    public static int getInt(Context context, String key, int def) {
        return ConfigStore.getStore(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        ConfigStore.getStore(context).edit().putInt(key, value).apply();
    }
}
