/*
 * Builds a C switch over a value; cases and the default are appended as content in call order, so
 * the default appears wherever addDefault is called.
 */
package lorlara.tresos.rte2.cobjects;

import lorlara.tresos.rte2.cobjects.values.ICValue;

public class SwitchCaseBlock extends CBlock {

    SwitchCaseBlock(ICValue value) {
        super("switch (" + value.getCode() + ")");
    }

    public CaseStatement addCase(ICValue value) {
        return append(new CaseStatement("case " + value.getCode() + ":"));
    }

    public CaseStatement addDefault() {
        return append(new CaseStatement("default:"));
    }
}
