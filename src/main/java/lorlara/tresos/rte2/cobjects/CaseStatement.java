/*
 * Renders a switch case as its label, then the indented body ending in break;, without braces.
 */
package lorlara.tresos.rte2.cobjects;

public class CaseStatement extends CBlock {

    CaseStatement(String label) {
        super(label);
    }

    @Override
    public String toString() {
        return head + "\n" + (getBody() + "\nbreak;").indent(4).stripTrailing();
    }
}
