/*
 * Dialog button handler that answers a page's geolocation request for the stored origin.
 */
package app.browser.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

class GeoPermissionClick implements DialogInterface.OnClickListener {
    final CustomWebChromeClient chromeClient;
    final GeolocationPermissionsCallback callback;
    final String origin;

    GeoPermissionClick(CustomWebChromeClient chromeClient, GeolocationPermissionsCallback callback, String origin) {
        this.chromeClient = chromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Grants access and asks for the grant to be retained, so the origin need not prompt
        // again; the clicked button index is ignored.
        callback.invoke(origin, true, true);
    }
}
