/*
 * Asynchronous variant of the call API; only its runtime type differs from the base.
 */
package lorlara.tresos.rte2.model.api.clientserver.call;

public class CallAsynchronousAPIFunction extends CallAPIFunction {

    public CallAsynchronousAPIFunction(boolean forceUnconnected) {
        super(forceUnconnected);
    }
}
