// Stand-in for Pangle's ad SDK (com.bytedance.sdk.openadsdk): it never fills an ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
