/*
 * Starts a dictation session from the speech dialog: it clears earlier results, applies parameters
 * and starts mIat with the dialog's recognizer listener; a nonzero return code is shown as a
 * failure with the wave hidden, while zero shows a fresh blue wave animation.
 */
package app.browser;

import android.view.View;

class StartListeningClickListener implements View.OnClickListener{

    private final SpeechDialog speechDialog;

    StartListeningClickListener(SpeechDialog speechDialog) {
        this.speechDialog = speechDialog;
    }

    @Override
    public void onClick(View v) {
        speechDialog.tv_des.setText("正在倾听");
        // Clearing first keeps segments from an earlier session out of the joined text.
        speechDialog.mIatResults.clear();
        //设置参数
        speechDialog.setParam();
        speechDialog.ret = speechDialog.mIat.startListening(speechDialog.mRecognizerListener);
        if (speechDialog.ret != 0) {
            speechDialog.tv_des.setText("听写失败,错误码：" + speechDialog.ret);
            speechDialog.waveLineView.stopAnim();
            speechDialog.waveLineView.setVisibility(View.GONE);
            speechDialog.ll_open.setVisibility(View.VISIBLE);
        } else {
            speechDialog.waveLineView.setVisibility(View.VISIBLE);
            speechDialog.ll_open.setVisibility(View.GONE);
            speechDialog.waveLineView.clearDraw();
            speechDialog.waveLineView.setLineColor(0xFF4998F9);
            speechDialog.waveLineView.startAnim();
        }
    }
}
