package app.browser;

import android.content.DialogInterface;
import android.content.Intent;

class MoreItemClickListener implements DialogInterface.OnClickListener {
    private final BrowserActivity browser;

    MoreItemClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            browser.mWebView.reload();
        } else if (which == 1) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, browser.mWebView.getUrl());
            browser.startActivity(Intent.createChooser(intent, "分享"));
        } else {
            browser.exit();
        }
    }
}
