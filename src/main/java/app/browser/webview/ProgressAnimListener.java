/*
 * Copies each animated progress value to the helper's progress bar and its stored current
 * progress.
 */
package app.browser.webview;

import android.animation.ValueAnimator;

class ProgressAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final WebViewHelper helper;

    ProgressAnimListener(WebViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Integers, or this cast throws.
        int value = (int) animation.getAnimatedValue();
        helper.progressBar.setProgress(value);
        helper.mCurProgress = value;
    }

}
