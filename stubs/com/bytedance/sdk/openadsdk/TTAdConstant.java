// Stand-in for Pangle's ad SDK (com.bytedance.sdk.openadsdk): it never fills an ad.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int TITLE_BAR_THEME_DARK = 1;
    public static final int NETWORK_STATE_WIFI = 4;

    private TTAdConstant() {
    }
}
