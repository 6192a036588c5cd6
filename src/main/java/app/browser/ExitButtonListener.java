package app.browser;

import android.view.View;

class ExitButtonListener implements View.OnClickListener {
    private final BrowserActivity browser;

    ExitButtonListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        browser.exit();
    }
}
