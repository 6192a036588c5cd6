package app.browser;

import app.browser.base.BaseDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用提示框：标题、图标、消息（HTML）和两个按钮，没有监听的按钮不显示
 */
public class CustomAlertDialog extends BaseDialog {
    private final TextView tvTitle;
    private final ImageView ivIcon;
    private final TextView tvMessage;
    private final Button btnPositive;
    private final Button btnNegative;
    DialogInterface.OnClickListener confirmListener;
    DialogInterface.OnClickListener cancelListener;

    public CustomAlertDialog(Context context) {
        this(context, false);
    }

    public CustomAlertDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_alert);
        setCancelable(cancelable);
        tvTitle = (TextView) findViewById(R.id.dialog_title);
        ivIcon = (ImageView) findViewById(R.id.dialog_icon);
        tvMessage = (TextView) findViewById(R.id.dialog_message);
        btnPositive = (Button) findViewById(R.id.dialog_positive);
        btnNegative = (Button) findViewById(R.id.dialog_negative);
        btnPositive.setOnClickListener(new ConfirmClickListener(this));
        btnNegative.setOnClickListener(new CancelClickListener(this));
    }

    public CustomAlertDialog setTitleEx(String title) {
        tvTitle.setText(title);
        return this;
    }

    public CustomAlertDialog setTitleEx(int resId) {
        return setTitleEx(getContext().getString(resId));
    }

    public CustomAlertDialog setMessageEx(String message) {
        tvMessage.setText(Html.fromHtml(message));
        return this;
    }

    public CustomAlertDialog setMessageEx(int resId) {
        return setMessageEx(getContext().getString(resId));
    }

    public CustomAlertDialog setTitleIcon(int resId) {
        ivIcon.setImageResource(resId);
        ivIcon.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomAlertDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        btnPositive.setText(text);
        btnPositive.setVisibility(View.VISIBLE);
        confirmListener = listener;
        return this;
    }

    public CustomAlertDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        btnNegative.setText(text);
        btnNegative.setVisibility(View.VISIBLE);
        cancelListener = listener;
        return this;
    }
}
