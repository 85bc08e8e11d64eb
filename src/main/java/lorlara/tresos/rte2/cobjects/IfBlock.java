/*
 * Renders an if block and can chain one else-if or else block, printed after the closing brace on
 * the same line.
 */
package lorlara.tresos.rte2.cobjects;

import lorlara.tresos.rte2.cobjects.values.ICBoolean;

public class IfBlock extends CBlock {

    private CBlock next;

    IfBlock(String prefix, ICBoolean condition) {
        super(prefix + "if " + condition.getCode());
    }

    /**
     * Sets the single chained block, so a later elseIfBlock or elseBlock call replaces an earlier
     * one and only the last is rendered.
     */
    public IfBlock elseIfBlock(ICBoolean condition) {
        IfBlock elseIf = new IfBlock("else ", condition);
        next = elseIf;
        return elseIf;
    }

    public CBlock elseBlock() {
        next = new CBlock("else");
        return next;
    }

    @Override
    public String toString() {
        return next == null ? super.toString() : super.toString() + " " + next;
    }
}
