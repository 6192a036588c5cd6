package app.browser;

import android.view.View;

class VoiceClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    VoiceClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        browser.requestPermissions();
        new CustomAlertDialog(browser).setTitleEx("语音搜索").setMessageEx("点击确定后，请说出要搜索的内容")
                .setPositiveButton("确定", new IatDialogClickListener(this))
                .setNegativeButton("取消", new CancelOnClickListener())
                .show();
    }
}
