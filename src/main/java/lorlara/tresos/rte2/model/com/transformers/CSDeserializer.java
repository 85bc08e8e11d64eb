/*
 * Emits the call of a client-server deserializer that reads its buffer and writes the transaction
 * handle, the optional server return value and the arguments by address.
 */
package lorlara.tresos.rte2.model.com.transformers;

import lorlara.tresos.rte2.IRteErrorCodes;
import lorlara.tresos.rte2.cobjects.*;
import lorlara.tresos.rte2.model.datatypes.internal.TransactionHandleDataType.TransactionHandleInstance;

import java.util.List;

public class CSDeserializer extends AbstractInvTransformer {

    public CSDeserializer(String name, int bufferSize) {
        super(name, bufferSize);
    }

    public AbstractInvTransformer getComInterfacingTransformer() {
        return this;
    }

    public void generateInvXfrmChainExecution(CBlock block, TransactionHandleInstance transactionHandle, CVariable serverExeRetVal,
            List<CVariable> arguments, CVariable status, XfrmErrorVariable xfrmError, CVariable errorCode) {
        // For example, with a return value and one argument Out, the call is
        // Xfrm(Rte_XfrmBuffer_Xfrm, Rte_XfrmBuffer_XfrmLength, &Rte_TransactionHandle,
        // &Rte_ServerExeRetVal, &Out).
        StringBuilder call = new StringBuilder(getName() + "(" + getBufferName() + ", " + getBufferLengthName() + ", &" + transactionHandle.getName());
        if (serverExeRetVal != null) {
            call.append(", &").append(serverExeRetVal.getName());
        }
        arguments.forEach(argument -> call.append(", &").append(argument.getName()));
        block.appendsn(errorCode.assignValue(() -> call + ")"));
        // Codes of 0x80U or more set the status to RTE_E_HARD_TRANSFORMER_ERROR, and lower codes
        // leave the status unchanged.
        block.ifBlock(() -> "(" + errorCode.getName() + " >= 0x80U)").appendsn(status.assignValue(IRteErrorCodes.RTE_E_HARD_TRANSFORMER_ERROR));
        if (xfrmError != null) {
            block.appendsn(xfrmError.getErrorCode().assignValue(errorCode));
        }
    }
}
