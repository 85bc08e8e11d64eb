/*
 * Builds a C brace block as text: a head line, then local declarations, then appended statements
 * and nested blocks, all rendered by toString with four-space indentation. Subclasses reuse append
 * and getBody to form if, switch and case blocks that nest inside one another through the content
 * list.
 */
package lorlara.tresos.rte2.cobjects;

import lorlara.tresos.rte2.cobjects.values.*;
import lorlara.tresos.rte2.model.datatypes.ImplementationDataType;

import java.util.*;

public class CBlock {

    protected final String head;
    private final List<CVariable> locals = new ArrayList<>();
    private final List<Object> content = new ArrayList<>();

    public CBlock(String head) {
        this.head = head;
    }

    /**
     * Deduplicates by name: a later variable with a name already present is dropped and the first
     * one is returned, so repeated calls share one declaration.
     */
    public CVariable addLocalVariable(CVariable variable) {
        for (CVariable local : locals) {
            if (local.getName().equals(variable.getName())) {
                return local;
            }
        }
        locals.add(variable);
        return variable;
    }

    public CVariable addLocalVariable(ImplementationDataType type, String name, ICValue initialValue) {
        return addLocalVariable(type.createCVariable(name, initialValue, CScope.LOCAL));
    }

    public void appendsn(ICValue value) {
        append(value.getCode() + ";");
    }

    public void comment(String text) {
        append("/* " + text + " */");
    }

    public IfBlock ifBlock(ICBoolean condition) {
        return append(new IfBlock("", condition));
    }

    public SwitchCaseBlock switchCaseBlock(ICValue value) {
        return append(new SwitchCaseBlock(value));
    }

    protected <T> T append(T item) {
        content.add(item);
        return item;
    }

    protected String getBody() {
        StringJoiner body = new StringJoiner("\n");
        // Locals are written first so that C declarations come before statements, and nested
        // blocks render through their own toString.
        locals.forEach(local -> body.add(local.getDeclaration() + ";"));
        content.forEach(item -> body.add(item.toString()));
        return body.toString();
    }

    @Override
    public String toString() {
        return head + " {\n" + getBody().indent(4) + "}";
    }
}
