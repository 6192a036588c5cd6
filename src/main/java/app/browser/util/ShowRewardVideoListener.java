package app.browser.util;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class ShowRewardVideoListener implements TTAdNative.RewardVideoAdListener {
    private final Context context;

    ShowRewardVideoListener(Context context) {
        this.context = context;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.log("AdHelper", "reward video ad not loaded: " + code + " " + message);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        ad.showRewardVideoAd((Activity) context);
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
    }
}
