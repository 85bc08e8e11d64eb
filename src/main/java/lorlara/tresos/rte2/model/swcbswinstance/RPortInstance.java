/*
 * Requiring-port flag that decides whether client data structures expose transformer errors.
 */
package lorlara.tresos.rte2.model.swcbswinstance;

public class RPortInstance {

    private final boolean getTransformerErrors;

    public RPortInstance(boolean getTransformerErrors) {
        this.getTransformerErrors = getTransformerErrors;
    }

    public boolean isGetTransformerErrors() {
        return getTransformerErrors;
    }
}
