/*
 * Immutable description of one operation argument: its name, its direction and its implementation
 * data type.
 */
package lorlara.tresos.rte2.model.api.clientserver.argument;

import lorlara.tresos.rte2.model.ArgumentDirectionType;
import lorlara.tresos.rte2.model.datatypes.ImplementationDataType;

public class RArgumentInstance {

    private final String name;
    /**
     * Compared with a set of directions when ROperationInstance filters its arguments, for example
     * IN and INOUT.
     */
    private final ArgumentDirectionType direction;
    private final ImplementationDataType implementationDataType;

    public RArgumentInstance(String name, ArgumentDirectionType direction, ImplementationDataType implementationDataType) {
        this.name = name;
        this.direction = direction;
        this.implementationDataType = implementationDataType;
    }

    public String getName() {
        return name;
    }

    public ArgumentDirectionType getDirection() {
        return direction;
    }

    public ImplementationDataType getImplementationDataType() {
        return implementationDataType;
    }
}
