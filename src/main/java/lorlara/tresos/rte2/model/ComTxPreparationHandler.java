/*
 * Selects the send signals of a partition that belong to one Com main function, splits them into
 * plain signals and signal groups, and emits into a callback the C code that reads each signal's
 * inter-partition data and passes it to Com. The has methods let callers skip generation when a
 * list is empty.
 */
package lorlara.tresos.rte2.model;

import lorlara.tresos.rte2.cobjects.CVariable;
import lorlara.tresos.rte2.model.callbacks.com.AbstractComCallback;
import lorlara.tresos.rte2.model.com.signals.SendSignal;

import java.util.*;

public class ComTxPreparationHandler {

    private final List<SendSignal> signals = new ArrayList<>();
    private final List<SendSignal> signalGroups = new ArrayList<>();

    /**
     * Signals of other main functions are ignored, and the group flag picks which list receives
     * each remaining signal.
     */
    public ComTxPreparationHandler(AbstractComCallback callback, String mainFunctionName) {
        for (SendSignal signal : callback.getPartition().sendSignals()) {
            if (signal.mainFunctionName().equals(mainFunctionName)) {
                (signal.group() ? signalGroups : signals).add(signal);
            }
        }
    }

    public boolean hasVdIPChnsForSendSigs() {
        return !signals.isEmpty();
    }

    public boolean hasVdIPChnsForSendSigGrps() {
        return !signalGroups.isEmpty();
    }

    public void generateSigsHandling(AbstractComCallback callback) {
        generateSending(callback, signals, "Com_SendSignal(ComConf_ComSignal_");
    }

    public void generateSigGrpsHandling(AbstractComCallback callback) {
        generateSending(callback, signalGroups, "Com_SendSignalGroupArray(ComConf_ComSignalGroup_");
    }

    private void generateSending(AbstractComCallback callback, List<SendSignal> sendSignals, String send) {
        for (SendSignal signal : sendSignals) {
            // Each signal gets its own local Rte_Data_<name> of the channel's data type; for
            // example, signal Speed yields Rte_Data_Speed and then
            // (void)Com_SendSignal(ComConf_ComSignal_Speed, &Rte_Data_Speed);.
            CVariable data = callback.addLocalVariable(signal.channel().getDataType(), "Rte_Data_" + signal.name(), null);
            signal.channel().generateIPReceiveRead(callback, callback, null, data);
            callback.appendsn(() -> "(void)" + send + signal.name() + ", &" + data.getName() + ")");
        }
    }
}
