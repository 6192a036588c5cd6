package app.browser;

import android.view.View;

/**
 * 长按交给网页自己处理（选择、粘贴）
 */
class WebLongClickListener implements View.OnLongClickListener {
    private final BrowserActivity browser;

    WebLongClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
