/*
 * Package-private, final no-op reward-video listener that can be passed wherever the SDK requires
 * one and no outcome is needed.
 */
package app.browser.util;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Reward video listener that ignores every callback.
 */
final class EmptyRewardVideoListener implements TTAdNative.RewardVideoAdListener {

  /**
   * Load failures are dropped here, so the error code and message are never surfaced.
   */
  @Override
  public void onError(int code, String message) {
  }

  @Override
  public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
  }

  /**
   * Both cache overloads are overridden, one without the ad and one with it, and both do nothing.
   */
  @Override
  public void onRewardVideoCached() {
  }

  @Override
  public void onRewardVideoCached(TTRewardVideoAd ad) {
  }
}
