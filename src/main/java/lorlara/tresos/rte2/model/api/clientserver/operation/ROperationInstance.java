/*
 * Models a client-server operation seen from a requiring port and derives the C names and local
 * variables that a callback needs. These are the sequence counter, the client data structure
 * pointer with its referenced structure, the server return-value variable, and the argument sets
 * filtered by direction. Most getters return the constructor values as given.
 */
package lorlara.tresos.rte2.model.api.clientserver.operation;

import lorlara.tresos.rte2.cobjects.*;
import lorlara.tresos.rte2.cobjects.values.*;
import lorlara.tresos.rte2.model.ArgumentDirectionType;
import lorlara.tresos.rte2.model.api.clientserver.AbstractClient;
import lorlara.tresos.rte2.model.api.clientserver.argument.RArgumentInstance;
import lorlara.tresos.rte2.model.api.clientserver.call.CallAPIFunction;
import lorlara.tresos.rte2.model.com.transformers.CSDeserializer;
import lorlara.tresos.rte2.model.datatypes.ImplementationDataType;
import lorlara.tresos.rte2.model.datatypes.internal.ClientDataStructureInstance;
import lorlara.tresos.rte2.model.ipchannel.AbstractIPChannel;
import lorlara.tresos.rte2.model.swcbswinstance.RPortInstance;

import java.util.*;
import java.util.stream.Collectors;

public class ROperationInstance {

    private final String name;
    private final RPortInstance portInstance;
    private final CallAPIFunction callAPIFunction;
    private final boolean onComPartition;
    /**
     * Emitted as an unsigned literal by getInterEcuClientId, for example 7 becomes 7U.
     */
    private final long interEcuClientId;
    /**
     * May be null, in which case getServerExeRetValVar declares nothing and returns null.
     */
    private final ImplementationDataType serverExeRetValDataType;
    private final CSDeserializer resultSignalDeserializer;
    private final List<RArgumentInstance> arguments;
    private final List<AbstractClient> clients;
    private final List<AbstractIPChannel> mappedIPChannels;

    public ROperationInstance(String name, RPortInstance portInstance, CallAPIFunction callAPIFunction, boolean onComPartition,
            long interEcuClientId, ImplementationDataType serverExeRetValDataType, CSDeserializer resultSignalDeserializer,
            List<RArgumentInstance> arguments, List<AbstractClient> clients, List<AbstractIPChannel> mappedIPChannels) {
        this.name = name;
        this.portInstance = portInstance;
        this.callAPIFunction = callAPIFunction;
        this.onComPartition = onComPartition;
        this.interEcuClientId = interEcuClientId;
        this.serverExeRetValDataType = serverExeRetValDataType;
        this.resultSignalDeserializer = resultSignalDeserializer;
        this.arguments = arguments;
        this.clients = clients;
        this.mappedIPChannels = mappedIPChannels;
    }

    public RPortInstance getPortInstance() {
        return portInstance;
    }

    public CallAPIFunction getCallAPIFunction() {
        return callAPIFunction;
    }

    public boolean isOnComPartition() {
        return onComPartition;
    }

    public ImplementationDataType getServerExeRetValDataType() {
        return serverExeRetValDataType;
    }

    public CSDeserializer getResultSignalDeserializer() {
        return resultSignalDeserializer;
    }

    public List<AbstractClient> getClients() {
        return clients;
    }

    public List<AbstractIPChannel> getMappedIPChannels() {
        return mappedIPChannels;
    }

    /**
     * Keeps the order of the arguments list and drops those whose direction is not in the set; for
     * example, with IN and INOUT, the arguments In, Out and InOut yield In and InOut.
     */
    public Set<RArgumentInstance> getArgInstsOrderedByMappings(Set<ArgumentDirectionType> directions) {
        return arguments.stream().filter(argument -> directions.contains(argument.getDirection()))
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    public ICValue getInterEcuClientId() {
        return CPrimitiveValue.unsignedValue(interEcuClientId);
    }

    /**
     * Names the C sequence counter of this operation, for example Rte_SeqCounter_Sync.
     */
    public ICValue getSequenceCounter() {
        return () -> "Rte_SeqCounter_" + name;
    }

    /**
     * Returns a new untyped pointer variable whose followRef gives the client data structure
     * Rte_CDS_<name>. The port's transformer-error flag decides whether that structure's request
     * buffer exposes a transformerError element.
     */
    public CVariable getClientDataStructurePointer() {
        return new CVariable(null, "Rte_CDSPtr_" + name, null, new ClientDataStructureInstance(name, portInstance.isGetTransformerErrors()));
    }

    /**
     * Declares Rte_ServerExeRetVal in the callback at most once, because addLocalVariable returns
     * the existing variable when the name repeats.
     */
    public CVariable getServerExeRetValVar(CBlock callback) {
        return serverExeRetValDataType == null ? null : callback.addLocalVariable(serverExeRetValDataType, "Rte_ServerExeRetVal", null);
    }

    @Override
    public String toString() {
        return name;
    }
}
