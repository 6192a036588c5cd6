package app.browser.util;

public interface Callback {
    void CallBack(Object data);
}
