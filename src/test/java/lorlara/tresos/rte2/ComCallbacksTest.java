/*
 * Tests the C text that COM callback classes generate, using the partition, main function name and
 * result signal from ComCallbacksExample. The transmit preparation test compares the whole
 * function: locals are declared first, then the hook is called, then each value is read and sent,
 * with the signal before the signal group. The reception test checks only fragments, so the text
 * around them may change. The sanity check test reuses one history for two calls.
 */
package lorlara.tresos.rte2;

import lorlara.tresos.rte2.model.callbacks.com.*;
import lorlara.tresos.rte2.model.ipchannel.AbstractIPChannel;
import org.junit.Test;

import static lorlara.tresos.rte2.ComCallbacksExample.*;
import static org.junit.Assert.*;

public class ComCallbacksTest {

    @Test
    public void txPreparationSendsTheSignalsThenTheGroupsOfItsMainFunction() {
        assertEquals("void Rte_COMCbkTxPrep_Com_MainFunctionTx(void) {\n    uint32 Rte_Data_Speed;\n    uint32 Rte_Data_Doors;\n"
                + "    Rte_ComHookTPrep_Com_MainFunctionTx();\n    (void)Rte_IPRead_Speed(&Rte_Data_Speed);\n"
                + "    (void)Com_SendSignal(ComConf_ComSignal_Speed, &Rte_Data_Speed);\n    (void)Rte_IPRead_Doors(&Rte_Data_Doors);\n"
                + "    (void)Com_SendSignalGroupArray(ComConf_ComSignalGroup_Doors, &Rte_Data_Doors);\n}",
                new ComTransPrepCallback(partition(), MAIN_FUNCTION).generateCFunction());
    }

    @Test
    public void sanityCheckRecordsTheTasksOfTheMainFunctionOnly() {
        var history = new AbstractIPChannel.RuntimeExecutionHistory();
        // With main function "X", no consumer task is recorded, as the empty list shows.
        new ComTransPrepCallback(partition(), "X").sanityCheck(null, true, history);
        assertTrue(history.getConsumerTasks().isEmpty());
        new ComTransPrepCallback(partition(), MAIN_FUNCTION).sanityCheck(null, true, history);
        // The same history now holds only Task_10ms, so the MAIN_FUNCTION call added exactly one
        // task.
        assertEquals("[OsTask[name=Task_10ms]]", history.getConsumerTasks().toString());
    }

    @Test
    public void resultReceptionWritesEachResultByCallKindAndPartition() {
        String c = new SignalReceptionCallback(partition(), resultSignal(), new ResultSignalReceptionCallbackImpl()).generateCFunction();
        // Used by two fragments: one branch tests this stopped condition directly and the other
        // tests its negation.
        String stopped = "((Rte_Status == RTE_E_COM_STOPPED) || (Rte_Status == RTE_E_HARD_TRANSFORMER_ERROR))";
        for (String part : new String[] {"uint32 Out;\n    uint32 InOut;\n    Rte_TransformerError Rte_XfrmError;\n"
                + "    Std_ReturnType Rte_ServerExeRetVal;\n    uint8 Rte_XfrmErrorCode;\n    Rte_ComHook",
                "&Rte_TransactionHandle, &Rte_ServerExeRetVal, &Out, &InOut);", "} else {\n            Rte_Status = RTE_E_COM_STOPPED;",
                "NULL_PTR) && (" + stopped + " || ((", "NULL_PTR) && ((!" + stopped + ") && ",
                "} else if (Rte_ServerExeRetVal != RTE_E_OK) {", "P2(Rte_TransactionHandle.sequenceCounter, Out, InOut, Rte_XfrmError);"}) {
            // The fragment is also the failure message, so a failing run names the missing text.
            assertTrue(part, c.contains(part));
        }
        // No part of the generated function may contain the word Unconnected.
        assertFalse(c.contains("Unconnected"));
    }
}
