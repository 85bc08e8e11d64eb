/*
 * Base for transformers whose buffer and buffer length are declared as callback locals named after
 * the transformer.
 */
package lorlara.tresos.rte2.model.com.transformers;

import lorlara.tresos.rte2.cobjects.*;
import lorlara.tresos.rte2.cobjects.values.CPrimitiveValue;
import lorlara.tresos.rte2.model.ImplementationDataTypes;

public abstract class AbstractInvTransformer {

    private final String name;
    private final int bufferSize;

    protected AbstractInvTransformer(String name, int bufferSize) {
        this.name = name;
        this.bufferSize = bufferSize;
    }

    public String getName() {
        return name;
    }

    /**
     * For example, the name Xfrm gives Rte_XfrmBuffer_Xfrm and the length name
     * Rte_XfrmBuffer_XfrmLength.
     */
    protected String getBufferName() {
        return "Rte_XfrmBuffer_" + name;
    }

    protected String getBufferLengthName() {
        return getBufferName() + "Length";
    }

    public CVariable getBufferVar(CBlock block) {
        // An anonymous subclass appends the array size, so bufferSize 16 declares uint8
        // Rte_XfrmBuffer_Xfrm[16U].
        return block.addLocalVariable(new CVariable("uint8", getBufferName(), null, null) {
            @Override
            protected String getDeclaration() {
                return super.getDeclaration() + "[" + bufferSize + "U]";
            }
        });
    }

    public CVariable getBufferLengthVar(CBlock block) {
        // The length is a uint16 local initialised to the buffer size as an unsigned literal.
        return block.addLocalVariable(ImplementationDataTypes.getInstance().getUint16(), getBufferLengthName(), CPrimitiveValue.unsignedValue(bufferSize));
    }
}
