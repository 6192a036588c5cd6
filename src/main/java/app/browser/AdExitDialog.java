package app.browser;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.browser.base.BaseDialog;

/**
 * 退出对话框：展示一条模板广告和确认退出按钮。
 */
public class AdExitDialog extends BaseDialog {
    private final FrameLayout adContainer;
    private final Button btnConfirm;
    DialogInterface.OnClickListener positiveListener;

    public AdExitDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_ad_exit);
        adContainer = (FrameLayout) findViewById(R.id.ad_exit_container);
        btnConfirm = (Button) findViewById(R.id.ad_exit_confirm);
        btnConfirm.setOnClickListener(new AdExitButtonListener(this));
    }

    public AdExitDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        btnConfirm.setText(text);
        positiveListener = listener;
        return this;
    }

    public void setAd(TTNativeExpressAd ad) {
        View adView = ad.getExpressAdView();
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adContainer.removeAllViews();
        adContainer.addView(adView);
        ad.render();
    }
}
