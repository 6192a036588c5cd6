package app.browser;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.LinkedHashMap;

import jaygoo.widget.wlv.WaveLineView;

class SpeechDialog {
    private final Activity activity;

    BaseDialog dialog;
    WaveLineView waveLineView;
    TextView tv_des;
    View ll_open;
    SpeechRecognizer mIat;
    int ret = 0;
    boolean mTranslateEnable = false;
    final LinkedHashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    final SpeechRecognizerListener mRecognizerListener = new SpeechRecognizerListener(this);

    SpeechDialog(Activity activity) {
        this.activity = activity;
    }

    BaseDialog create() {
        mIat = SpeechRecognizer.createRecognizer(activity);
        if (mIat == null) {
            return null;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_speech, null);
        waveLineView = (WaveLineView) view.findViewById(R.id.waveLineView);
        tv_des = (TextView) view.findViewById(R.id.tv_des);
        ll_open = view.findViewById(R.id.ll_open);
        StartListeningClickListener startListening = new StartListeningClickListener(this);
        ll_open.setOnClickListener(startListening);
        view.findViewById(R.id.iv_close).setOnClickListener(new DismissClickListener(this));

        dialog = new BaseDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        startListening.onClick(ll_open);
        return dialog;
    }

    void setParam() {
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 不要标点：识别结果直接用于搜索
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");
    }

    void dismiss() {
        mIat.cancel();
        waveLineView.stopAnim();
        dialog.dismiss();
    }
}
