/*
 * A timer task that, when it fires, runs UpdateChecker.show for the stored activity and id, so the
 * update check is delayed.
 */
package app.browser.ads;

import android.app.Activity;

import java.util.TimerTask;

final class DelayedUpdateCheck extends TimerTask {
  final Activity context;
  final String id;
  DelayedUpdateCheck(Activity context, String id) {
    this.context = context;
    this.id=id;
  }
  @Override
  public void run() {
    UpdateChecker.show(context, id);
  }
}
