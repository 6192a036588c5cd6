package app.browser.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.Random;

import app.browser.AppConfig;

/**
 * 激励视频广告：启动时预加载，随机或按需加载并播放。
 */
public class AdHelper {
    private static final Random random = new Random();

    public static void init(Context context) {
        loadRewardVideo(context, new EmptyRewardVideoListener());
    }

    public static void addRandomAd(Context context) {
        addRandomAd(false, context);
    }

    public static void addRandomAd(boolean always, Context context) {
        if (always || random.nextInt(3) == 0) {
            loadRewardVideo(context, new ShowRewardVideoListener(context));
        }
    }

    private static void loadRewardVideo(Context context, TTAdNative.RewardVideoAdListener listener) {
        if (!AppConfig.isAdEnabled) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AppConfig.adId).build();
        TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(adSlot, listener);
    }
}
