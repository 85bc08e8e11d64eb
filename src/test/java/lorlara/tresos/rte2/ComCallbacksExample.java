/*
 * Builds a sample partition and a sample result signal, generates two Com callback C functions
 * from them and prints both. It then runs a sanity check into a runtime execution history and
 * prints the consumer tasks collected there. The fixtures cover send signals on two main
 * functions, a signal group, and operations that differ in call API, transformer errors, Com
 * partition placement, return type and clients.
 */
package lorlara.tresos.rte2;

import lorlara.tresos.rte2.model.api.clientserver.*;
import lorlara.tresos.rte2.model.api.clientserver.argument.RArgumentInstance;
import lorlara.tresos.rte2.model.api.clientserver.call.*;
import lorlara.tresos.rte2.model.api.clientserver.operation.ROperationInstance;
import lorlara.tresos.rte2.model.callbacks.com.*;
import lorlara.tresos.rte2.model.com.signals.*;
import lorlara.tresos.rte2.model.com.transformers.CSDeserializer;
import lorlara.tresos.rte2.model.datatypes.ImplementationDataType;
import lorlara.tresos.rte2.model.ipchannel.*;
import lorlara.tresos.rte2.model.os.OsTask;
import lorlara.tresos.rte2.model.swcbswinstance.*;
import lorlara.tresos.rte2.model.swcbswinstance.executables.BswSchedulableEntity;

import java.util.*;

import static lorlara.tresos.rte2.model.ArgumentDirectionType.*;

public class ComCallbacksExample {

    static final String MAIN_FUNCTION = "Com_MainFunctionTx";
    static final ImplementationDataType UINT32 = new ImplementationDataType("uint32");

    public static Partition partition() {
        // Speed and Doors match MAIN_FUNCTION, so ComTxPreparationHandler would put Speed in its
        // signal list and Doors in its group list, while Fuel belongs to another main function and
        // is filtered out.
        return new Partition(List.of(new BswSchedulableEntity(MAIN_FUNCTION, Set.of(new OsTask("Task_10ms")))), List.of(
                new SendSignal("Speed", MAIN_FUNCTION, false, new VariableDataIPChannel("Speed", UINT32)),
                new SendSignal("Doors", MAIN_FUNCTION, true, new VariableDataIPChannel("Doors", UINT32)),
                new SendSignal("Fuel", "Com_MainFunctionSlow", false, new VariableDataIPChannel("Fuel", UINT32))));
    }

    static ROperationInstance operation(String name, boolean xfrmErrors, CallAPIFunction call, boolean onCom,
            ImplementationDataType returnType, AbstractClient... clients) {
        // Every operation shares inter-ECU client id 7, a deserializer Xfrm with a 16-byte buffer,
        // one argument per direction and a single mapped channel Req.
        return new ROperationInstance(name, new RPortInstance(xfrmErrors), call, onCom, 7, returnType, new CSDeserializer("Xfrm", 16),
                List.of(new RArgumentInstance("In", IN, UINT32), new RArgumentInstance("Out", OUT, UINT32),
                        new RArgumentInstance("InOut", INOUT, UINT32)), List.of(clients), List.of(new VariableDataIPChannel("Req", UINT32)));
    }

    public static ReceiveSignal resultSignal() {
        // Async has transformer errors and no return type, Sync has a Std_ReturnType return value
        // and two clients, Remote is off the Com partition with result channel group P2, and
        // Unconnected has a forced-unconnected call API.
        return new ReceiveSignal("Calc_Result", List.of(
                operation("Async", true, new CallAsynchronousAPIFunction(false), true, null, new InternalClient(0, null)),
                operation("Sync", false, new CallAPIFunction(false), true, new ImplementationDataType("Std_ReturnType"),
                        new InternalClient(1, null), new InternalClient(2, null)),
                operation("Remote", false, new CallAPIFunction(false), false, null, new InternalClient(3, new IPChannelGroup("P2"))),
                operation("Unconnected", false, new CallAPIFunction(true), true, null, new InternalClient(4, null))));
    }

    public static void main(String[] args) {
        var txPrep = new ComTransPrepCallback(partition(), MAIN_FUNCTION);
        System.out.println(txPrep.generateCFunction());
        System.out.println(new SignalReceptionCallback(partition(), resultSignal(), new ResultSignalReceptionCallbackImpl()).generateCFunction());
        // A fresh history starts with no tasks, so only what sanityCheck adds to it gets printed.
        var history = new AbstractIPChannel.RuntimeExecutionHistory();
        txPrep.sanityCheck(null, true, history);
        history.getConsumerTasks().forEach(task -> System.out.println("/* consumer task: " + task.name() + " */"));
    }
}
