package app.browser;

import android.app.AlertDialog;
import android.view.View;

class MoreClickListener implements View.OnClickListener {
    private final BrowserActivity browser;

    MoreClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(browser)
                .setItems(new String[]{"刷新", "分享", "退出"}, new MoreItemClickListener(browser))
                .show();
    }
}
