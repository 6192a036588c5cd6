package app.browser.base;

public interface ClearListener {
}
