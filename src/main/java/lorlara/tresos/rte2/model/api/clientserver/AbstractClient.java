/*
 * Base for the clients of an operation, holding a numeric client id and the channel group used for
 * results.
 */
package lorlara.tresos.rte2.model.api.clientserver;

import lorlara.tresos.rte2.cobjects.CBlock;
import lorlara.tresos.rte2.model.ipchannel.IPChannelGroup;

public abstract class AbstractClient {

    private final long clientId;
    private final IPChannelGroup resultIPChannelGroup;

    protected AbstractClient(long clientId, IPChannelGroup resultIPChannelGroup) {
        this.clientId = clientId;
        this.resultIPChannelGroup = resultIPChannelGroup;
    }

    public long getClientId() {
        return clientId;
    }

    public IPChannelGroup getResultIPChannelGroup() {
        return resultIPChannelGroup;
    }

    /**
     * Clears the client's busy slot; for example, id 3 gives Rte_ClientBusy[3U] = FALSE;.
     */
    public void generateRelease(CBlock block) {
        block.appendsn(() -> "Rte_ClientBusy[" + clientId + "U] = FALSE");
    }
}
