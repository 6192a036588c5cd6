/*
 * Recognizer callbacks that drive the speech dialog: volume changes animate its wave line, result
 * segments are stored by sn in the dialog's result map and shown joined, and the last result
 * either sends a NavigateUrlEvent carrying the text through EventBus and dismisses the dialog or,
 * if empty, shows a retry message. Errors stop and hide the wave and show ll_open with the error
 * text. StartListeningClickListener clears the map before each session.
 */
package app.browser;

import app.browser.util.Event;
import app.browser.util.EventBus;
import app.browser.util.IatResultParser;
import app.browser.util.LogUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONException;
import org.json.JSONObject;

class SpeechRecognizerListener implements RecognizerListener {
    private final SpeechDialog speechDialog;

    SpeechRecognizerListener(SpeechDialog speechDialog) {
        this.speechDialog = speechDialog;
    }

    @Override
    public void onVolumeChanged(int volume, byte[] bytes) {
        // The raw volume is multiplied by 20 before the wave view gets it, so a volume of 3
        // becomes 60.
        speechDialog.waveLineView.setVolume(volume * 20);
    }

    @Override
    public void onBeginOfSpeech() {
        LogUtils.log("speech_tag", "开始说话");
    }

    @Override
    public void onEndOfSpeech() {
        LogUtils.log("speech_tag", "结束说话");
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        LogUtils.log("123", results.getResultString());
        String text = IatResultParser.parseIatResult(results.getResultString());
        // sn stays null if the JSON fails to parse, so the put below then uses a null key.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Keying by sn means a repeated sn replaces the earlier segment instead of appending to
        // it.
        speechDialog.mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // The full text is rebuilt from all segments on every callback, in the map's key iteration
        // order.
        for (String key : speechDialog.mIatResults.keySet()) {
            resultBuffer.append(speechDialog.mIatResults.get(key));
        }
        speechDialog.tv_des.setText(resultBuffer.toString());
        if (isLast) {
            // 最后的结果
            if (TextUtils.isEmpty(resultBuffer.toString())) {
                speechDialog.tv_des.setText("没有检测到，请重试");
                speechDialog.waveLineView.stopAnim();
                speechDialog.waveLineView.setVisibility(View.GONE);
                speechDialog.ll_open.setVisibility(View.VISIBLE);
            } else {
                Event event = new Event(VideoState.NavigateUrlEvent);
                event.setData(resultBuffer.toString());
                EventBus.sendEvent(event);
                speechDialog.dialog.dismiss();
            }
        }
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {
    }

    @Override
    public void onError(SpeechError error) {
        // Error 14002 gets an extra translation hint only when translation is enabled; both
        // branches reset the wave and show ll_open the same way.
        if (speechDialog.mTranslateEnable && error.getErrorCode() == 14002) {
            speechDialog.tv_des.setText(error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            speechDialog.waveLineView.stopAnim();
            speechDialog.waveLineView.setVisibility(View.GONE);
            speechDialog.ll_open.setVisibility(View.VISIBLE);
        } else {
            speechDialog.tv_des.setText(error.getPlainDescription(true));
            speechDialog.waveLineView.stopAnim();
            speechDialog.waveLineView.setVisibility(View.GONE);
            speechDialog.ll_open.setVisibility(View.VISIBLE);
        }
    }
}
