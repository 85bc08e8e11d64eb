/*
 * Concrete client that adds nothing to the id and result channel group it inherits.
 */
package lorlara.tresos.rte2.model.api.clientserver;

import lorlara.tresos.rte2.model.ipchannel.IPChannelGroup;

public class InternalClient extends AbstractClient {

    public InternalClient(long clientId, IPChannelGroup resultIPChannelGroup) {
        super(clientId, resultIPChannelGroup);
    }
}
