/*
 * Click handler that hides the browser's website frame by setting it GONE, so it also stops taking
 * layout space.
 */
package app.browser;

import android.view.View;

class HideWebsiteClickListener implements View.OnClickListener {

    private final BrowserActivity browser;

    HideWebsiteClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.frmWebsite.setVisibility(View.GONE);
    }
}
