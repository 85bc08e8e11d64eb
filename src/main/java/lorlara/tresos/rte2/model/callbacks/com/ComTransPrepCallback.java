/*
 * Models the COM transmit-preparation callback for one partition and one main function name, and
 * generates the C code for it. The constructor names the generated C function by appending the
 * main function name to a fixed prefix. The main function is found by name among the partition's
 * BSW module entities, and its mapped tasks are what the sanity check records as consumer tasks.
 * The function body is built by a ComTxPreparationHandler, and the start hook is built from its
 * own prefix and the same name.
 */
package lorlara.tresos.rte2.model.callbacks.com;

import lorlara.tresos.rte2.cobjects.values.CFunctionPrototype;
import lorlara.tresos.rte2.cobjects.values.ICVoid;
import lorlara.tresos.rte2.model.ComTxPreparationHandler;
import lorlara.tresos.rte2.model.ipchannel.AbstractIPChannel;
import lorlara.tresos.rte2.model.os.OsTask;
import lorlara.tresos.rte2.model.swcbswinstance.Partition;
import lorlara.tresos.rte2.model.swcbswinstance.executables.AbstractBswModuleEntity;
import lorlara.tresos.rte2.model.swcbswinstance.executables.AbstractExecutableInstance;

import java.util.Collections;
import java.util.Set;

public class ComTransPrepCallback extends AbstractComCallback {

    private final String mainFunctionName;

    /**
     * The C function name is the prefix plus the given name, so "X" yields "Rte_COMCbkTxPrep_X";
     * the name is also kept for the lookups below.
     */
    public ComTransPrepCallback(final Partition parent,
                                final String mainFunctionName) {

        super(parent, CFunctionPrototype.Builder
                .create("Rte_COMCbkTxPrep_" + mainFunctionName).build());

        this.mainFunctionName = mainFunctionName;
    }

    public String getMainFunctionName() {
        return mainFunctionName;
    }

    public AbstractBswModuleEntity getMainFunctionExecutable() {
        return getPartition().getBswModuleEntity(mainFunctionName);
    }

    /**
     * Returns an empty set when the partition holds no entity of that name, so callers need no
     * null check; otherwise it returns tasks from every event mapping (filter All).
     */
    public Set<OsTask> getMainFunctionTasks() {
        AbstractBswModuleEntity mainFunctionExecutable =
                getMainFunctionExecutable();

        return mainFunctionExecutable != null
                ? mainFunctionExecutable.getMappedTasks(AbstractExecutableInstance.EventMappingFilter.All)
                : Collections.emptySet();
    }

    /**
     * Signal handling is emitted before signal-group handling, and each part only when the handler
     * reports matching channels, so the body may contain neither.
     */
    @Override
    protected void generateCFunctionImplementation() {
        ComTxPreparationHandler comPrep =
                new ComTxPreparationHandler(this, mainFunctionName);

        if (comPrep.hasVdIPChnsForSendSigs())
            comPrep.generateSigsHandling(this);

        if (comPrep.hasVdIPChnsForSendSigGrps())
            comPrep.generateSigGrpsHandling(this);
    }

    /**
     * The channel and read flag are ignored; only the main function's tasks are added as consumer
     * tasks.
     */
    @Override
    public void sanityCheck(final AbstractIPChannel ipChannel,
                            final boolean read,
                            final AbstractIPChannel.RuntimeExecutionHistory runtimeExecutionHistory) {

        runtimeExecutionHistory.addConsumerTasks(getMainFunctionTasks());
    }

    /**
     * Builds a new HOOK-typed prototype on each call, named with the hook prefix plus the main
     * function name, and returns a call to it.
     */
    @Override
    public ICVoid getFunctionHookStart() {
        return CFunctionPrototype.Builder
                .create("Rte_ComHookTPrep_" + mainFunctionName)
                .setType(CFunctionPrototype.FunctionType.HOOK)
                .build()
                .call();
    }

    @Override
    public int getDetServiceId() {
        return 168;
    }
}
