/*
 * Click handler that only shows a toast asking the user to read and agree to the service terms and
 * privacy statement before continuing.
 */
package app.browser;

import app.browser.util.AppUtils;

import android.view.View;

class AgreementClickListener implements View.OnClickListener {
    private final BrowserActivity browser;

    AgreementClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showToast(browser, "请您仔细阅读并同意《用户服务条款》、《隐私权声明》后再继续使用");
    }
}
