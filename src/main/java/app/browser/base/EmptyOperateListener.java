/*
 * No-op listener: Operate ignores every event, and the host is only stored.
 */
package app.browser.base;

public class EmptyOperateListener implements OperateListener {
    final EventHost eventHost;
    public EmptyOperateListener(EventHost eventHost) {
        this.eventHost = eventHost;
    }

    @Override
    public void Operate(OperateEvent oe) {
    }
}
