/*
 * Singleton ICValue whose code is always the NULL_PTR define.
 */
package lorlara.tresos.rte2.cobjects.values;

public enum CNullPtrDefine implements ICValue {
    INSTANCE;

    @Override
    public String getCode() {
        return "NULL_PTR";
    }
}
