/*
 * Generates the C function Rte_COMCbk_<signal>, whose body is guarded by Rte_Initialized and which
 * has a local Rte_Status that starts at RTE_E_OK. The body is delegated to an implementation
 * object that receives a back reference to this callback. The helper methods emit the raw
 * dynamic-signal read and its failure branch.
 */
package lorlara.tresos.rte2.model.callbacks.com;

import lorlara.tresos.rte2.IRteErrorCodes;
import lorlara.tresos.rte2.cobjects.*;
import lorlara.tresos.rte2.cobjects.values.*;
import lorlara.tresos.rte2.model.com.signals.ReceiveSignal;
import lorlara.tresos.rte2.model.com.transformers.XfrmUtils;
import lorlara.tresos.rte2.model.ipchannel.AbstractIPChannel;
import lorlara.tresos.rte2.model.swcbswinstance.Partition;

public class SignalReceptionCallback extends AbstractComCallback {

    final ReceiveSignal signal;
    /**
     * Field initializers run after the super constructor, so Rte_Status is the first local
     * declared in the function.
     */
    final CVariable status = addLocalVariable(new CVariable("Std_ReturnType", "Rte_Status", IRteErrorCodes.RTE_E_OK, null));
    private final AbstractSignalReceptionCallbackImpl implementation;

    public SignalReceptionCallback(Partition parent, ReceiveSignal signal, AbstractSignalReceptionCallbackImpl implementation) {
        super(parent, CFunctionPrototype.Builder.create("Rte_COMCbk_" + signal.getName()).build());
        this.signal = signal;
        this.implementation = implementation;
        // Set before any generation so that the implementation's getters can see the signal and
        // the status.
        implementation.callback = this;
    }

    @Override
    protected void generateCFunctionImplementation() {
        implementation.generateCallbackImplementation(ifBlock(() -> "(Rte_Initialized == TRUE)"));
    }

    /**
     * Stores the Com_ReceiveDynSignal result in Rte_Status, passing the length by address, then
     * opens an if on RTE_E_OK for the caller to fill.
     */
    public IfBlock generateCSRawDataReception(CVariable buffer, CVariable length, CBlock block, CVariable unused) {
        block.appendsn(status.assignValue(() -> "Com_ReceiveDynSignal(ComConf_ComSignal_" + signal.getName() + ", " + buffer.getName() + ", &" + length.getName() + ")"));
        return block.ifBlock(status.isEqualTo(IRteErrorCodes.RTE_E_OK));
    }

    public void generateCSRawDataReceptionNotOk(IfBlock receptionOk, boolean hasInterPartitionClient) {
        CBlock receptionNotOk = receptionOk.elseBlock();
        receptionNotOk.appendsn(status.assignValue(IRteErrorCodes.RTE_E_COM_STOPPED));
        if (hasInterPartitionClient) {
            // The transformer error local is added only when there is an inter-partition client,
            // and its errorCode member is cleared to 0U.
            receptionNotOk.appendsn(XfrmUtils.getErrorVariable(this).getErrorCode().assignValue(CPrimitiveValue.unsignedValue(0)));
        }
    }

    @Override
    public void sanityCheck(AbstractIPChannel ipChannel, boolean read, AbstractIPChannel.RuntimeExecutionHistory runtimeExecutionHistory) {
    }

    @Override
    public ICVoid getFunctionHookStart() {
        return CFunctionPrototype.Builder.create("Rte_ComHook_" + signal.getName()).setType(CFunctionPrototype.FunctionType.HOOK).build().call();
    }

    @Override
    public int getDetServiceId() {
        return 167;
    }
}
