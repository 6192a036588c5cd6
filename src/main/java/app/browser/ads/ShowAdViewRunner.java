/*
 * Builds and shows an ad overlay on the UI thread. A web view loading the ad url goes into a
 * layout named by controlId, or into a new RelativeLayout added to the window's decor view. When
 * isCancel is set, an X button closes it through AdCloseListener. The one-element ll array is
 * shared with that listener and with the timers, so they all see the same layout.
 */
package app.browser.ads;

import app.browser.util.AppHelper;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class ShowAdViewRunner implements Runnable {
  final AdInfoCallback adInfoCallback;
  final int adPosition;
  final boolean targetSelf;
  final String url;
  final String controlId;
  final boolean isCancel;
  final int seconds;
  ShowAdViewRunner(AdInfoCallback adInfoCallback, int adPosition, boolean targetSelf, String url, String controlId,
                   boolean isCancel, int seconds) {
    this.adInfoCallback=adInfoCallback;
    this.adPosition=adPosition;
    this.targetSelf=targetSelf;
    this.url=url;
    this.controlId=controlId;
    this.isCancel=isCancel;
    this.seconds=seconds;
  }
  @Override
  public void run() {
    // An adPosition of 0 places the overlay at the top and 2 in the centre; any other value places
    // it at the bottom.
    int gravity = Gravity.BOTTOM;
    if (adPosition==0) {
      gravity = Gravity.TOP;
    }
    else if (adPosition ==2) {
      gravity = Gravity.CENTER;
    }
    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    layoutParams.setMargins(150,150,150,150);
    AppHelper web = new AppHelper(adInfoCallback.context, targetSelf);
    web.setLayoutParams(layoutParams);
    web.loadUrl(url);
    // An empty controlId skips the lookup, and a name that finds no view also falls through to a
    // new RelativeLayout.
    final ViewGroup[] ll = {"".equals(controlId) ? null:(ViewGroup)AppHelper.findViewByName(adInfoCallback.context, controlId)};
    if (ll[0]==null) {
      ll[0] = new RelativeLayout(adInfoCallback.context);
    }
    ll[0].setBackgroundColor(Color.TRANSPARENT);
    ll[0].addView(web, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    if (isCancel) {
      Button button=new Button(adInfoCallback.context);
      ViewGroup.MarginLayoutParams layoutParams2=new ViewGroup.MarginLayoutParams(AppHelper.dp2px(adInfoCallback.context,32), AppHelper.dp2px(adInfoCallback.context,32));
      layoutParams2.setMargins(0,0,0,0);
      RelativeLayout.LayoutParams relParam=new RelativeLayout.LayoutParams(layoutParams2);
      relParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      relParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      button.setText("X");
      button.setLayoutParams(relParam);
      ll[0].addView(button);
      button.setOnClickListener(new AdCloseListener(this, ll));
      if (seconds>0) {
        // seconds is in seconds, so a value of 5 becomes a 5000 ms countdown with a tick every
        // second.
        new RemoveLayoutTimer(this, seconds*1000, 1000L, ll).start();
      }
    }
    FrameLayout.LayoutParams flp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
    // A layout that already has a parent, such as one found by controlId, is shown where it is. It
    // is not added to the decor view, and BringToFrontTimer never watches it.
    if (ll[0].getParent() != null) {
      return;
    }
    ((ViewGroup)adInfoCallback.context.getWindow().getDecorView()).addView(ll[0], flp);
    ll[0].bringToFront();
    // The timer runs for 10000 ms in total with a 1000 ms interval, and it is given the same
    // shared array.
    CountDownTimer cd = new BringToFrontTimer(this, 10000L, 1000L, ll);
    cd.start();
  }

}
