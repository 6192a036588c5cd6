package app.browser.util;

import android.app.Activity;

public class RuntimePermissions {
    /**
     * true at once, and no callback, when all are granted; otherwise asks, returns false and later calls
     * callback.CallBack(Boolean: all granted) from a headless fragment that receives the answer.
     */
    public static boolean requestPermissions(Activity activity, Callback callback, String... permissions) {
        if (PermissionUtils.isHasPermisssions(activity, permissions)) {
            return true;
        }
        activity.getFragmentManager().beginTransaction()
                .add(new PermissionFragment(callback, permissions), PermissionFragment.TAG)
                .commit();
        return false;
    }
}
