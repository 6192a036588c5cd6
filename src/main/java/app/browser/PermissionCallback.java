/*
 * Permission result callback: a false result shows a permission-request-failed toast and true is
 * ignored; data must be a non-null Boolean, or the cast or unboxing throws.
 */
package app.browser;

import app.browser.util.Callback;
import app.browser.util.ToastHelper;

class PermissionCallback implements Callback {
    private final BrowserActivity browser;

    PermissionCallback(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void CallBack(Object data) {
        if (!(Boolean) data) {
            ToastHelper.showToast(browser, "权限请求失败");
        }
    }
}
