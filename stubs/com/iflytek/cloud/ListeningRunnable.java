// Stand-in for iFlytek's MSC speech SDK (com.iflytek.cloud): one listening session's answers, on the main thread.
package com.iflytek.cloud;

class ListeningRunnable implements Runnable {
    private final RecognizerListener listener;
    private final RecognizerResult result;

    ListeningRunnable(RecognizerListener listener, RecognizerResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        if (result == null) {
            listener.onError(new SpeechError(SpeechRecognizer.ERROR_NO_RECORD_DEVICE, "录音失败，未检测到录音设备"));
            return;
        }
        listener.onBeginOfSpeech();
        listener.onVolumeChanged(SpeechRecognizer.HEARD_VOLUME, new byte[0]);
        listener.onResult(result, true);
        listener.onEndOfSpeech();
    }
}
