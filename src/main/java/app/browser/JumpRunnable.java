/*
 * Runnable wrapper so a handler or view can post a call to the browser's jump method.
 */
package app.browser;

class JumpRunnable implements Runnable {
    private final BrowserActivity browser;

    JumpRunnable(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void run() {
        browser.jump();
    }
}
