/*
 * Event that carries its source, the host and a mutable payload read through getPara.
 */
package app.browser.base;

import java.util.EventObject;

public class OperateEvent extends EventObject {
    final EventHost eventHost;

    public OperateEvent(EventHost eventHost, Object source, Object para) {
        super(source);
        this.eventHost = eventHost;
        this.para = para;
    }

    private Object para;

    public Object getPara() {
        return para;
    }

    /**
     * Accepts only a String, though the constructor takes any Object.
     */
    public void setPara(String para) {
        this.para = para;
    }

}
