/*
 * Keeps listeners in a set that is created on the first add. fireOperate wraps the payload in an
 * OperateEvent, with this notifier as its source, and passes it to each listener.
 */
package app.browser.base;

import java.util.Collection;
import java.util.HashSet;

public class OperateNotifier {
    final EventHost eventHost;

    private Collection<OperateListener> listeners;

    public OperateNotifier(EventHost eventHost) {
        this.eventHost = eventHost;
    }

    public void addOperateListener(OperateListener listener) {
        // 延迟初始化
        if (listeners == null)
            listeners = new HashSet<OperateListener>();
        // A HashSet drops repeated adds, so each listener runs once per fire, in no set order.
        listeners.add(listener);
    }

    public void removeOperateListener(OperateListener listener) {
        if (listeners == null)
            return;
        listeners.remove(listener);
    }

    public void fireOperate(Object para) {
        // Before any add there is no set, so nothing fires.
        if (listeners == null)
            return;
        notifyListeners(new OperateEvent(eventHost, this, para));
    }

    private void notifyListeners(OperateEvent oe) {
        for (OperateListener listener : listeners) {
            if (listener != null)
                listener.Operate(oe);
        }
    }
}
