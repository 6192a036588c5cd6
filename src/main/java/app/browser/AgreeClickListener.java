package app.browser;

import app.browser.util.ConfigStore;

import android.view.View;

class AgreeClickListener implements View.OnClickListener {
    private final BrowserActivity browser;

    AgreeClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        ConfigStore.SetConfig(browser, "hasAgreedLaw", "true");
        browser.iv_Law.setVisibility(View.GONE);
        browser.jumpWithPermission();
    }
}
