package app.browser.util;

import android.os.Environment;

public class StorageUtils {
    public static boolean externalMemoryAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
