/*
 * Composes boolean C expressions, and each operator wraps its result in parentheses, so chained
 * calls keep their evaluation order whatever C precedence says.
 */
package lorlara.tresos.rte2.cobjects.values;

public interface ICBoolean extends ICValue {

    default ICBoolean logicalAnd(ICBoolean other) {
        return () -> "(" + getCode() + " && " + other.getCode() + ")";
    }

    default ICBoolean logicalOr(ICBoolean other) {
        return () -> "(" + getCode() + " || " + other.getCode() + ")";
    }

    default ICBoolean logicalNot() {
        return () -> "(!" + getCode() + ")";
    }
}
