/*
 * Handles a tap on an ad's close button: a layout found by control id is hidden, while an overlay
 * the code created is removed from the window's decor view.
 */
package app.browser.ads;

import android.view.View;
import android.view.ViewGroup;

class AdCloseListener implements View.OnClickListener {
  final  ShowAdViewRunner showAdRunner;
  final  ViewGroup[] ll;
  AdCloseListener(ShowAdViewRunner showAdRunner, ViewGroup[] ll) {
    this.showAdRunner=showAdRunner;
    this.ll=ll;
  }
  @Override
  public void onClick(View view) {
    if (!"".equals(showAdRunner.controlId)) {
      ll[0].setVisibility(View.GONE);
    }
    else {
      ((ViewGroup)showAdRunner.adInfoCallback.context.getWindow().getDecorView()).removeView(ll[0]);
      // Clearing the shared one-element array lets the timers holding it see that the overlay is
      // gone.
      ll[0] = null;
    }
  }
}
