/*
 * Single-method callback that hands one untyped value to its implementer.
 */
package app.browser.webview;

public interface Callback {
    void call(Object obj);
}
