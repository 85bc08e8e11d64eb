/*
 * A received Com signal, identified by name, with the list of operation instances attached to it,
 * stored as given.
 */
package lorlara.tresos.rte2.model.com.signals;

import lorlara.tresos.rte2.model.api.clientserver.operation.ROperationInstance;

import java.util.List;

public class ReceiveSignal {

    private final String name;
    private final List<ROperationInstance> rois;

    public ReceiveSignal(String name, List<ROperationInstance> rois) {
        this.name = name;
        this.rois = rois;
    }

    public String getName() {
        return name;
    }

    public List<ROperationInstance> getROIs() {
        return rois;
    }
}
