/*
 * Strategy that fills the body of a signal reception callback. The callback field is set by the
 * SignalReceptionCallback constructor, so the getters work only after that constructor has run.
 */
package lorlara.tresos.rte2.model.callbacks.com;

import lorlara.tresos.rte2.cobjects.*;
import lorlara.tresos.rte2.model.com.signals.ReceiveSignal;

public abstract class AbstractSignalReceptionCallbackImpl {

    protected SignalReceptionCallback callback;

    public ReceiveSignal getReceiveSignal() {
        return callback.signal;
    }

    public CVariable getStatusVariable() {
        return callback.status;
    }

    public abstract void generateCallbackImplementation(IfBlock statements);
}
