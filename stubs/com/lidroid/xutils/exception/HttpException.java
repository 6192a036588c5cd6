// Stand-in for xUtils 2's HTTP module (com.lidroid.xutils.exception.HttpException): the error given to
// RequestCallBack.onFailure for an HTTP error status or an IO error.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
