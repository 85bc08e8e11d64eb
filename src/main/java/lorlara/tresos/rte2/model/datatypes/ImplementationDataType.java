/*
 * A named C type; createCVariable declares variables with that type name and no reference.
 */
package lorlara.tresos.rte2.model.datatypes;

import lorlara.tresos.rte2.cobjects.*;
import lorlara.tresos.rte2.cobjects.values.ICValue;

public record ImplementationDataType(String name) {

    public CVariable createCVariable(String variableName, ICValue initialValue, CScope scope) {
        return new CVariable(name, variableName, initialValue, null);
    }
}
