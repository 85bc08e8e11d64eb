/*
 * Inter-partition channel that carries one implementation data type.
 */
package lorlara.tresos.rte2.model.ipchannel;

import lorlara.tresos.rte2.model.ImplementationDataTypes;
import lorlara.tresos.rte2.model.datatypes.ImplementationDataType;

public class VariableDataIPChannel extends AbstractIPChannel {

    private final ImplementationDataType dataType;

    public VariableDataIPChannel(String name, ImplementationDataType dataType) {
        super(name);
        this.dataType = dataType;
    }

    public ImplementationDataType getDataType() {
        return dataType;
    }

    /**
     * Builds a new uint16 channel named after this one, for example Speed gives Speed_ClientId,
     * and each call yields a new object.
     */
    public VariableDataIPChannel getClientIdChannel() {
        return new VariableDataIPChannel(getName() + "_ClientId", ImplementationDataTypes.getInstance().getUint16());
    }
}
