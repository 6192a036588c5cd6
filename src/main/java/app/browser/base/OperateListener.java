/*
 * Callback that receives each event an OperateNotifier fires.
 */
package app.browser.base;

import java.util.EventListener;

public interface OperateListener extends EventListener {
    void Operate(OperateEvent oe);
}
