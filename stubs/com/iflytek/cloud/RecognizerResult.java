// Stand-in for iFlytek's MSC speech SDK (com.iflytek.cloud): a dictation result, in its JSON form.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
