package app.browser;

import android.os.CountDownTimer;

import app.browser.util.AdHelper;
import app.browser.util.Event;
import app.browser.util.EventBus;

class VideoAdTimer extends CountDownTimer {
    private final BrowserActivity browser;

    VideoAdTimer(BrowserActivity browser, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browser = browser;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AppConfig.showAdInfo) {
            browser.txtAdInfo.setText("广告倒计时：" + browser.formatLongToTimeStr(millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        AdHelper.addRandomAd(true, browser.context);
        EventBus.sendEvent(new Event<String>(VideoState.ShowRepeatAd));
    }
}
