/*
 * Singleton access point for built-in data types; getUint16 returns a new record on each call,
 * equal by name to the others.
 */
package lorlara.tresos.rte2.model;

import lorlara.tresos.rte2.model.datatypes.ImplementationDataType;

public class ImplementationDataTypes {

    private static final ImplementationDataTypes INSTANCE = new ImplementationDataTypes();

    public static ImplementationDataTypes getInstance() {
        return INSTANCE;
    }

    public ImplementationDataType getUint16() {
        return new ImplementationDataType("uint16");
    }
}
