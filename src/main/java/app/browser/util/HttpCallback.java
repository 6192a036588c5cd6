package app.browser.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * What HttpClient.get calls: onParseResponse on its worker thread, the others on the main thread.
 */
public abstract class HttpCallback {
    public abstract Object onParseResponse(HttpResponse httpResponse);

    public abstract void onResponse(Object result);

    public abstract void onFailure(int code, String message);

    public String getRetString(InputStream inputStream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            LogUtils.errorLog("HttpCallback", e);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
