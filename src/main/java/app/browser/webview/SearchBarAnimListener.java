/*
 * Moves the search bar and web view together by a float ratio: 0 shows the bar, 1 hides it above.
 */
package app.browser.webview;

import android.animation.ValueAnimator;

class SearchBarAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final ScrollableWebView scrollView;

    SearchBarAnimListener(ScrollableWebView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        float ratio = (float) animation.getAnimatedValue();

        scrollView.searchbar_layout.setTranslationY(-scrollView.head_height * ratio);

        scrollView.searchbar_layout.setAlpha(1 - ratio);

        // With head_height 120 and ratio 0.5: bar at −60, alpha 0.5, web view at 60.
        scrollView.setTranslationY(scrollView.head_height * (1 - ratio));

    }

}
