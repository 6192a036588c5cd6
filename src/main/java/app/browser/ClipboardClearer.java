/*
 * Self-rescheduling task: each run clears the clipboard through the browser, then reposts itself
 * on the given handler two seconds later, repeating until removed from that handler.
 */
package app.browser;

import android.os.Handler;

class ClipboardClearer implements Runnable {
    private final BrowserActivity browser;
    private final Handler handler;

    ClipboardClearer(BrowserActivity browser, Handler handler) {
        this.browser = browser;
        this.handler = handler;
    }

    @Override
    public void run() {
        browser.clearClipboard();
        handler.postDelayed(this, 2000);
    }
}
