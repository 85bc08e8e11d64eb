/*
 * Formats a long as an unsigned C literal, for example 16 becomes 16U.
 */
package lorlara.tresos.rte2.cobjects.values;

public class CPrimitiveValue {

    public static ICValue unsignedValue(long value) {
        return () -> value + "U";
    }
}
