package app.browser.util;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

class PermissionFragment extends Fragment {
    static final String TAG = "PermissionFragment";
    private static final int REQUEST_CODE = 1;

    private final Callback callback;
    private final String[] permissions;

    PermissionFragment(Callback callback, String[] permissions) {
        this.callback = callback;
        this.permissions = permissions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(permissions, REQUEST_CODE);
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
        callback.CallBack(allGranted);
    }
}
