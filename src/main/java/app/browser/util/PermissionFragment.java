package app.browser.util;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PermissionFragment extends Fragment {
    static final String TAG = "PermissionFragment";
    private static final int REQUEST_CODE = 1;

    private final Callback callback;
    private final String[] permissions;

    // The system makes a restored fragment with this; the request was made before, and its asker is gone.
    public PermissionFragment() {
        this(null, null);
    }

    PermissionFragment(Callback callback, String[] permissions) {
        this.callback = callback;
        this.permissions = permissions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions != null) {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        getFragmentManager().beginTransaction().remove(this).commit();
        if (callback != null) {
            callback.CallBack(allGranted);
        }
    }
}
