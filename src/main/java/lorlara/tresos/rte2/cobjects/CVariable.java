/*
 * Represents a named C variable both as a source of a declaration and as an ICValue whose code is
 * its name, and builds comparison and assignment expressions from it.
 */
package lorlara.tresos.rte2.cobjects;

import lorlara.tresos.rte2.cobjects.values.*;

public class CVariable implements ICValue {

    private final String type;
    private final String name;
    private final ICValue initialValue;
    /**
     * Target returned by followRef; it is null unless the constructor is given one.
     */
    private final CVariable reference;

    public CVariable(String type, String name, ICValue initialValue, CVariable reference) {
        this.type = type;
        this.name = name;
        this.initialValue = initialValue;
        this.reference = reference;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getCode() {
        return name;
    }

    public ICBoolean isEqualTo(ICValue value) {
        return () -> "(" + name + " == " + value.getCode() + ")";
    }

    public ICBoolean isNotEqualTo(ICValue value) {
        return () -> "(" + name + " != " + value.getCode() + ")";
    }

    public ICValue assignValue(ICValue value) {
        return () -> name + " = " + value.getCode();
    }

    /**
     * Yields a member access such as Rte_CDS_Sync.state that carries no type or initial value, so
     * it is meant for expressions rather than declarations.
     */
    public CVariable getMember(String member) {
        return new CVariable(null, name + "." + member, null, null);
    }

    public CVariable followRef() {
        return reference;
    }

    /**
     * Emits target = source; only when both are non-null, so optional variables can be passed
     * without checks.
     */
    public static void generateAssignValueNullSafe(CBlock block, CVariable target, CVariable source) {
        if (target != null && source != null) {
            block.appendsn(target.assignValue(source));
        }
    }

    protected String getDeclaration() {
        return type + " " + name + (initialValue == null ? "" : " = " + initialValue.getCode());
    }
}
