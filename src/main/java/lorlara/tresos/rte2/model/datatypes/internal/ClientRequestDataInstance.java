/*
 * Untyped expression for a client request buffer, exposing its status, state and optional
 * transformerError members.
 */
package lorlara.tresos.rte2.model.datatypes.internal;

import lorlara.tresos.rte2.cobjects.CVariable;

public class ClientRequestDataInstance extends CVariable {

    private final boolean transformerError;

    public ClientRequestDataInstance(String name, boolean transformerError) {
        super(null, name, null, null);
        this.transformerError = transformerError;
    }

    public CVariable getElement(String elementName) {
        return getMember(elementName);
    }

    public CVariable getStatus() {
        return getElement("status");
    }

    public CVariable getState() {
        return getElement("state");
    }

    public CVariable getTransformerError() {
        // Returns null when the flag is false, which pairs with generateAssignValueNullSafe, since
        // that method then skips the assignment.
        return transformerError ? getElement("transformerError") : null;
    }
}
