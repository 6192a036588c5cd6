package app.browser.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 配置存储（SharedPreferences）
 */
public class ConfigStore {
    static final String NAME = "config";

    static SharedPreferences getStore(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String GetConfig(Context context, String key, String def) {
        return getStore(context).getString(key, def);
    }

    public static String GetConfig(Context context, String key) {
        return GetConfig(context, key, "");
    }

    public static void SetConfig(Context context, String key, String value) {
        getStore(context).edit().putString(key, value).apply();
    }

    public static Map<String, ?> GetAllConfig(Context context) {
        return getStore(context).getAll();
    }
}
