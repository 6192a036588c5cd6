package app.browser;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TestHandler extends Handler {
    private final BrowserActivity browser;

    TestHandler(BrowserActivity browser) {
        super(Looper.getMainLooper());
        this.browser = browser;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == BrowserActivity.MSG_INIT_UI) {
            browser.init();
        }
    }
}
