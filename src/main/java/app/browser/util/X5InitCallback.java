package app.browser.util;

import com.tencent.smtt.sdk.QbSdk;

class X5InitCallback implements QbSdk.PreInitCallback {
    @Override
    public void onCoreInitFinished() {
        LogUtils.log("X5", "core init finished");
    }

    @Override
    public void onViewInitFinished(boolean isX5Core) {
        LogUtils.log("X5", "view init finished, x5 core: " + isX5Core);
    }
}
