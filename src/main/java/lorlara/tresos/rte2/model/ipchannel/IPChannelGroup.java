/*
 * Channel group whose write emits one Rte_IPWrite_<name> call with all values separated by commas;
 * for example, values a and b on P2 give (void)Rte_IPWrite_P2(a, b);.
 */
package lorlara.tresos.rte2.model.ipchannel;

import lorlara.tresos.rte2.cobjects.*;
import lorlara.tresos.rte2.cobjects.values.ICValue;
import lorlara.tresos.rte2.model.callbacks.com.AbstractComCallback;

import java.util.List;
import java.util.stream.Collectors;

public class IPChannelGroup extends AbstractIPChannel {

    public IPChannelGroup(String name) {
        super(name);
    }

    public void generateIPSendWrite(AbstractComCallback callback, CBlock block, CVariable status, List<ICValue> values) {
        block.appendsn(() -> "(void)Rte_IPWrite_" + getName() + "(" + values.stream().map(ICValue::getCode).collect(Collectors.joining(", ")) + ")");
    }
}
