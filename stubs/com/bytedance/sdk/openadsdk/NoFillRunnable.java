// Stand-in for Pangle's ad SDK (com.bytedance.sdk.openadsdk): it never fills an ad.
package com.bytedance.sdk.openadsdk;

class NoFillRunnable implements Runnable {
    static final int NO_FILL = 20001;

    private final TTAdNative.ErrorListener listener;
    private final String codeId;

    NoFillRunnable(TTAdNative.ErrorListener listener, String codeId) {
        this.listener = listener;
        this.codeId = codeId;
    }

    @Override
    public void run() {
        listener.onError(NO_FILL, "no ad to fill code id " + codeId);
    }
}
