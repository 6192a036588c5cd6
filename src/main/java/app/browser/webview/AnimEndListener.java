package app.browser.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AnimEndListener extends AnimatorListenerAdapter {
    final WebViewHelper helper;

    AnimEndListener(WebViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (helper.mCurProgress >= 100) {
            helper.progressBar.setVisibility(View.GONE);
        }
    }
}
