/*
 * Untyped expression for Rte_CDS_<operation>, giving access to its clientId member and to its
 * requestBuffer, which inherits the transformer-error flag.
 */
package lorlara.tresos.rte2.model.datatypes.internal;

import lorlara.tresos.rte2.cobjects.CVariable;

public class ClientDataStructureInstance extends CVariable {

    private final boolean transformerErrors;

    public ClientDataStructureInstance(String operationName, boolean transformerErrors) {
        super(null, "Rte_CDS_" + operationName, null, null);
        this.transformerErrors = transformerErrors;
    }

    public CVariable getClientId() {
        return getMember("clientId");
    }

    public ClientRequestDataInstance getRequestBuffer() {
        // Returns a new instance on each call, named for example Rte_CDS_Sync.requestBuffer.
        return new ClientRequestDataInstance(getName() + ".requestBuffer", transformerErrors);
    }
}
