// Stand-in for xUtils 2's HTTP module (com.lidroid.xutils.http.ResponseInfo): the result handed to onSuccess
// (for a download, the File written).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    ResponseInfo(T result) {
        this.result = result;
    }
}
