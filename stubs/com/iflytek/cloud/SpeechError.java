// Stand-in for iFlytek's MSC speech SDK (com.iflytek.cloud): an error code with its description.
package com.iflytek.cloud;

public class SpeechError {
    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        if (withCode) {
            return description + "（错误码:" + errorCode + "）";
        }
        return description;
    }
}
