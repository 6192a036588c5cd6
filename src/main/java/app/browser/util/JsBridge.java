package app.browser.util;

public interface JsBridge {
    String getJsBlockName();

    String getMethodName();

    void onCallMethod();
}
