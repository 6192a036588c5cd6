package app.browser.util;

import java.io.InputStream;

public class HttpResponse {
    public final InputStream inputStream;

    public HttpResponse(InputStream inputStream) {
        this.inputStream = inputStream;
    }
}
