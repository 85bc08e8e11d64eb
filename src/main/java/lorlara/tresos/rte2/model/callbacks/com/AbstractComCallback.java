/*
 * Base for generated Com callback functions, whose block head is a void C function with no
 * parameters, named by the prototype. generateCFunction first appends the hook start call, then
 * lets the subclass fill the body, then renders the whole function.
 */
package lorlara.tresos.rte2.model.callbacks.com;

import lorlara.tresos.rte2.cobjects.CBlock;
import lorlara.tresos.rte2.cobjects.values.*;
import lorlara.tresos.rte2.model.ipchannel.AbstractIPChannel;
import lorlara.tresos.rte2.model.swcbswinstance.Partition;

public abstract class AbstractComCallback extends CBlock {

    private final Partition partition;

    protected AbstractComCallback(Partition partition, CFunctionPrototype prototype) {
        super("void " + prototype.name() + "(void)");
        this.partition = partition;
    }

    public Partition getPartition() {
        return partition;
    }

    protected abstract void generateCFunctionImplementation();

    public abstract void sanityCheck(AbstractIPChannel ipChannel, boolean read, AbstractIPChannel.RuntimeExecutionHistory runtimeExecutionHistory);

    public abstract ICVoid getFunctionHookStart();

    public abstract int getDetServiceId();

    /**
     * Calling this twice appends the hook and body a second time, since the content list is never
     * cleared.
     */
    public String generateCFunction() {
        appendsn(getFunctionHookStart());
        generateCFunctionImplementation();
        return toString();
    }
}
