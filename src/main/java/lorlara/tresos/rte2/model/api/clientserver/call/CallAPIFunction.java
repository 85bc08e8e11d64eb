package lorlara.tresos.rte2.model.api.clientserver.call;

/** The synchronous call API of a client operation. */
public class CallAPIFunction {

    private final boolean forceUnconnected;

    public CallAPIFunction(boolean forceUnconnected) {
        this.forceUnconnected = forceUnconnected;
    }

    public boolean isForceUnconnected() {
        return forceUnconnected;
    }
}
