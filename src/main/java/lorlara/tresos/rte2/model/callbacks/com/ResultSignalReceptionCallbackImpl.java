/*
 * Generates the C body of a COM reception callback for a client-server result signal. It declares
 * a transaction handle and one local per INOUT/OUT argument. It then runs raw-data reception and
 * the inverse transformer chain once to fill those locals. For each operation instance mapped to
 * the signal, it emits a guarded block that delivers the result. On the COM partition the result
 * goes into the client data structure's request buffer; otherwise it is sent through the client's
 * result IP channel group. Both paths end in a switch that releases the internal client whose id
 * matches.
 */
package lorlara.tresos.rte2.model.callbacks.com;

import lorlara.tresos.rte2.IRteDefines;
import lorlara.tresos.rte2.IRteErrorCodes;
import lorlara.tresos.rte2.cobjects.CBlock;
import lorlara.tresos.rte2.cobjects.CScope;
import lorlara.tresos.rte2.cobjects.CVariable;
import lorlara.tresos.rte2.cobjects.CaseStatement;
import lorlara.tresos.rte2.cobjects.IfBlock;
import lorlara.tresos.rte2.cobjects.SwitchCaseBlock;
import lorlara.tresos.rte2.cobjects.values.CNullPtrDefine;
import lorlara.tresos.rte2.cobjects.values.CPrimitiveValue;
import lorlara.tresos.rte2.cobjects.values.ICBoolean;
import lorlara.tresos.rte2.cobjects.values.ICValue;
import lorlara.tresos.rte2.model.ArgumentDirectionType;
import lorlara.tresos.rte2.model.ImplementationDataTypes;
import lorlara.tresos.rte2.model.api.clientserver.AbstractClient;
import lorlara.tresos.rte2.model.api.clientserver.argument.RArgumentInstance;
import lorlara.tresos.rte2.model.api.clientserver.call.CallAsynchronousAPIFunction;
import lorlara.tresos.rte2.model.api.clientserver.operation.ROperationInstance;
import lorlara.tresos.rte2.model.com.signals.ReceiveSignal;
import lorlara.tresos.rte2.model.com.transformers.AbstractInvTransformer;
import lorlara.tresos.rte2.model.com.transformers.CSDeserializer;
import lorlara.tresos.rte2.model.com.transformers.XfrmErrorVariable;
import lorlara.tresos.rte2.model.com.transformers.XfrmUtils;
import lorlara.tresos.rte2.model.datatypes.internal.ClientDataStructureInstance;
import lorlara.tresos.rte2.model.datatypes.internal.ClientRequestDataInstance;
import lorlara.tresos.rte2.model.datatypes.internal.TransactionHandleDataType;
import lorlara.tresos.rte2.model.ipchannel.VariableDataIPChannel;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class ResultSignalReceptionCallbackImpl extends AbstractSignalReceptionCallbackImpl {

    /**
     * The order of steps matters: the locals and the retransformation are generated before the
     * per-operation blocks, because those blocks read the deserialized values.
     */
    @Override
    public void generateCallbackImplementation(IfBlock statements) {
        final TransactionHandleDataType.TransactionHandleInstance transactionHandle =
                TransactionHandleDataType.TransactionHandleInstance.createAndAddLocalVar(statements);
        final ReceiveSignal signal = getReceiveSignal();
        // Argument locals come from the first operation instance only, and this one list is reused
        // for every instance below; an empty instance set makes next() throw
        // NoSuchElementException.
        final List<CVariable> arguments = getResultArguments(
                signal.getROIs().iterator().next()
                        .getArgInstsOrderedByMappings(EnumSet.of(ArgumentDirectionType.INOUT, ArgumentDirectionType.OUT)));

        boolean hasInterPartitionClient =
                signal.getROIs().stream().anyMatch(roi -> !roi.isOnComPartition());
        boolean hasTransformerErrorArgClient =
                signal.getROIs().stream().anyMatch(roi -> roi.getPortInstance().isGetTransformerErrors());

        // a local transformer error variable is only needed for inter partition clients
        // or clients requesting transformer errors
        final XfrmErrorVariable localXfrmError =
                (hasInterPartitionClient || hasTransformerErrorArgClient) ? XfrmUtils.getErrorVariable(callback) : null;

        // Fills the transaction handle, argument locals and status variable that every later block
        // tests or copies.
        generateRetransformation(statements, transactionHandle, arguments, localXfrmError, hasInterPartitionClient);

        for (final ROperationInstance operation : signal.getROIs()) {

            // COM-partition instances are skipped when they have no call API function or it is
            // forced unconnected; other-partition instances are always handled.
            if (operation.isOnComPartition()) {

                if (operation.getCallAPIFunction() != null &&
                        !operation.getCallAPIFunction().isForceUnconnected()) {

                    processOperationResult(transactionHandle, arguments, operation, statements, localXfrmError);
                }
            } else {

                processOperationResultInterPartition(transactionHandle, arguments, operation, statements);
            }
        }
    }

    /**
     * Only the first client sends the result, and nothing is generated when the operation has no
     * clients.
     */
    private void processOperationResultInterPartition(TransactionHandleDataType.TransactionHandleInstance transactionHandle,
                                                      List<CVariable> arguments,
                                                      ROperationInstance operation,
                                                      CBlock receiveSignalOk) {
        // the result is written via the first client of the operation
        AbstractClient client = !operation.getClients().isEmpty()
                ? operation.getClients().iterator().next() : null;

        if (client != null) {
            // asynchronous clients: written on com stopped / hard error or on a matching client id
            // synchronous clients: written only without such an error and on a matching client id
            ICBoolean clientIdMatch = transactionHandle.getClientId().isEqualTo(operation.getInterEcuClientId());
            ICBoolean statusIsComStoppedOrHardError = XfrmUtils.getIsStatusComStoppedOrHardErrorCondition(getStatusVariable());
            // Example: a status of hard error with a client id of 3 against an expected 5 gives a
            // true condition for an asynchronous call, so the error result is still written; for a
            // synchronous call the same case is false.
            ICBoolean writeResultCondition = operation.getCallAPIFunction() instanceof CallAsynchronousAPIFunction ?
                    statusIsComStoppedOrHardError.logicalOr(clientIdMatch) :
                    statusIsComStoppedOrHardError.logicalNot().logicalAnd(clientIdMatch);

            final IfBlock writeResult = receiveSignalOk.ifBlock(writeResultCondition);

            writeResult.comment("External client " + operation);

            // The argument order must match what the result IP channel group expects, as assembled
            // by getWriteArguments.
            List<ICValue> args = getWriteArguments(transactionHandle, arguments, operation);

            client.getResultIPChannelGroup().generateIPSendWrite(
                    callback,
                    writeResult,
                    null,
                    args
            );

            // The uint16 local is declared inside the write block, so it exists only when the
            // result is written.
            CVariable internalClientId = writeResult.addLocalVariable(
                    ImplementationDataTypes.getInstance().getUint16(), "Rte_InternalClientId", null);

            // the internal client id is read from the first mapped IP channel
            ((VariableDataIPChannel) operation.getMappedIPChannels().iterator().next())
                    .getClientIdChannel()
                    .generateIPReceiveRead(callback, writeResult, null, internalClientId);

            // Runs after the send, so a client is released only once its result has been written.
            releaseInternalClients(operation, writeResult, internalClientId);
        }
    }

    /**
     * For two arguments and a server return value this yields five values: counter, two arguments,
     * return value, transformer error.
     */
    private List<ICValue> getWriteArguments(TransactionHandleDataType.TransactionHandleInstance transactionHandle, List<CVariable> arguments, ROperationInstance operation) {
        // TransactionHandle (sequence counter), arguments, server execution return value, transformer error
        List<ICValue> args = new LinkedList<>();

        args.add(transactionHandle.getSequenceCounter());
        for (CVariable arg : arguments) {
            args.add(arg);
        }
        CVariable serverExeRetVal = operation.getServerExeRetValVar(callback);
        if (serverExeRetVal != null) {
            args.add(serverExeRetVal);
        }

        // the transformer error variable is always appended
        args.add(XfrmUtils.getErrorVariable(callback));

        return args;
    }

    /**
     * Adds one case per client, keyed by its unsigned client id; the default case holds only a
     * comment, so an unknown id releases nothing.
     */
    private void releaseInternalClients(ROperationInstance operation, CBlock block, CVariable clientIdSwitch) {

        SwitchCaseBlock internalClientSwitch = block.switchCaseBlock(clientIdSwitch);

        // one case per internal client, releasing that client
        for (AbstractClient client : operation.getClients()) {

            CaseStatement caseInternalClient = internalClientSwitch.addCase(
                    CPrimitiveValue.unsignedValue(client.getClientId()));
            client.generateRelease(caseInternalClient);
        }

        internalClientSwitch.addDefault().comment("Invalid internal client identifier");

    }

    /**
     * Same-partition delivery: results are copied into the request buffer reached through the
     * operation's client data structure pointer.
     */
    private void processOperationResult(TransactionHandleDataType.TransactionHandleInstance transactionHandle,
                                        List<CVariable> arguments,
                                        ROperationInstance operation,
                                        IfBlock receiveSignalOk,
                                        XfrmErrorVariable localXfrmError) {

        ClientDataStructureInstance cds =
                (ClientDataStructureInstance) operation.getClientDataStructurePointer().followRef();

        // A null pointer means no request is pending, and that term is ANDed into the write
        // condition.
        ICBoolean requestIsActive =
                operation.getClientDataStructurePointer().isNotEqualTo(CNullPtrDefine.INSTANCE);
        // Unlike the other-partition path, the sequence counter must also match, so a stale
        // response with the right client id is ignored.
        ICBoolean clientIdAndSequenceCounterMatch =
                transactionHandle.getClientId().isEqualTo(operation.getInterEcuClientId()).logicalAnd(
                        transactionHandle.getSequenceCounter().isEqualTo(operation.getSequenceCounter()));
        ICBoolean statusIsComStoppedOrHardError = XfrmUtils.getIsStatusComStoppedOrHardErrorCondition(getStatusVariable());
        ICBoolean writeResultCondition = requestIsActive.logicalAnd(
                operation.getCallAPIFunction() instanceof CallAsynchronousAPIFunction ?
                        statusIsComStoppedOrHardError.logicalOr(clientIdAndSequenceCounterMatch) :
                        statusIsComStoppedOrHardError.logicalNot().logicalAnd(clientIdAndSequenceCounterMatch)
        );

        final IfBlock writeResult = receiveSignalOk.ifBlock(writeResultCondition);

        writeResult.comment("External client " + operation);

        ClientRequestDataInstance requestBuffer = cds.getRequestBuffer();

        // Buffer elements are looked up by the local's name, and the assignment is null-safe for
        // elements the buffer lacks.
        for (CVariable var : arguments) {
            CVariable element = requestBuffer.getElement(var.getName());
            CVariable.generateAssignValueNullSafe(writeResult, element, var);
        }

        if (requestBuffer.getStatus() != null) {
            // hard transformer error first, then a server error, else the reception status
            CVariable serverExeRetVal = operation.getServerExeRetValVar(callback);

            CBlock blockForStatusVarAssignment = writeResult;

            // Without a return-value variable the buffer status simply gets the reception status;
            // with one, a hard transformer error outranks a server return value that is not OK,
            // which in turn outranks the reception status.
            if (serverExeRetVal != null) {

                IfBlock hardError = writeResult.ifBlock(
                        getStatusVariable().isEqualTo(IRteErrorCodes.RTE_E_HARD_TRANSFORMER_ERROR));

                hardError.appendsn(requestBuffer.getStatus().assignValue(
                        IRteErrorCodes.RTE_E_HARD_TRANSFORMER_ERROR));

                IfBlock appErrNotOk = hardError.elseIfBlock(
                        serverExeRetVal.isNotEqualTo(IRteErrorCodes.RTE_E_OK));
                // adapt status as indicated by the return value
                appErrNotOk.appendsn(requestBuffer.getStatus().assignValue(serverExeRetVal));

                blockForStatusVarAssignment = appErrNotOk.elseBlock();
            }

            blockForStatusVarAssignment.appendsn(requestBuffer.getStatus().assignValue(getStatusVariable()));
        }

        // mark the request as finished
        writeResult.appendsn(requestBuffer.getState().assignValue(IRteDefines.RTE_CLIENT_REQUEST_FINISHED));

        if (requestBuffer.getTransformerError() != null) {
            // Assigns the local transformer error chosen in generateCallbackImplementation, which
            // is null when there are no other-partition clients and no transformer-error clients.
            writeResult.appendsn(requestBuffer.getTransformerError().assignValue(localXfrmError));
        }

        // The switch key is the client id stored in the client data structure, not one read from a
        // channel.
        releaseInternalClients(operation, writeResult, cds.getClientId());
    }

    /**
     * Uses the first operation instance's deserializer. The inverse chain runs only inside the
     * block where raw-data reception succeeded, and the failure branch is generated by the
     * callback, which is told whether other-partition clients exist.
     */
    private void generateRetransformation(IfBlock statements,
                                          TransactionHandleDataType.TransactionHandleInstance transactionHandle,
                                          List<CVariable> arguments,
                                          XfrmErrorVariable localXfrmError,
                                          boolean hasInterPartitionClient) {

        ROperationInstance roi = getReceiveSignal().getROIs().iterator().next();

        CSDeserializer deserializer = roi.getResultSignalDeserializer();
        AbstractInvTransformer rawDataTransformer =
                deserializer.getComInterfacingTransformer();
        IfBlock rawDataReceptionOk =
                callback.generateCSRawDataReception(rawDataTransformer.getBufferVar(statements),
                        rawDataTransformer.getBufferLengthVar(statements), statements, null);

        CVariable serverExeRetVal = getServerExeRetValOfAnyROI();
        deserializer.generateInvXfrmChainExecution(rawDataReceptionOk,
                transactionHandle, serverExeRetVal, arguments, getStatusVariable(), localXfrmError,
                XfrmUtils.getErrorCodeVariable(callback));

        callback.generateCSRawDataReceptionNotOk(rawDataReceptionOk, hasInterPartitionClient);
    }

    /**
     * Picks the return-value variable of the first operation instance that has a return data type,
     * or null when none has one.
     */
    private CVariable getServerExeRetValOfAnyROI() {

        Optional<ROperationInstance> roiWithServerExeRetVal =
                getReceiveSignal().getROIs().stream()
                        .filter(roi -> roi.getServerExeRetValDataType() != null)
                        .findFirst();

        return roiWithServerExeRetVal.isPresent() ? roiWithServerExeRetVal.get().getServerExeRetValVar(callback) : null;
    }

    /**
     * Locals are added to the callback's scope in the set's iteration order, so the values of
     * later blocks line up with this list.
     */
    protected List<CVariable> getResultArguments(final Set<RArgumentInstance> arguments) {
        final List<CVariable> result = new ArrayList<>();
        for (final RArgumentInstance arg : arguments) {
            final CVariable var = callback.addLocalVariable(
                    arg.getImplementationDataType().createCVariable(arg.getName(), null, CScope.LOCAL)
            );
            result.add(var);
        }
        return result;
    }
}
