package app.browser;

import app.browser.util.ToastHelper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

class QrClickListener implements View.OnClickListener {
    static final int REQUEST_CODE_SCAN = 1001;
    private final BrowserActivity browser;

    QrClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        try {
            browser.startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), REQUEST_CODE_SCAN);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showToast(browser, "请先安装扫码应用");
        }
    }
}
