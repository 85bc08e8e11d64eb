/*
 * Base for inter-partition channels identified by name. The default read emits
 * (void)Rte_IPRead_<name>(&target); and does not use the callback or status arguments.
 */
package lorlara.tresos.rte2.model.ipchannel;

import lorlara.tresos.rte2.cobjects.*;
import lorlara.tresos.rte2.model.callbacks.com.AbstractComCallback;
import lorlara.tresos.rte2.model.os.OsTask;

import java.util.*;

public abstract class AbstractIPChannel {

    private final String name;

    protected AbstractIPChannel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void generateIPReceiveRead(AbstractComCallback callback, CBlock block, CVariable status, CVariable target) {
        block.appendsn(() -> "(void)Rte_IPRead_" + name + "(&" + target.getName() + ")");
    }

    /**
     * Collects consumer tasks across calls; the LinkedHashSet drops duplicates and keeps the order
     * of first insertion, and getConsumerTasks returns the live set.
     */
    public static class RuntimeExecutionHistory {

        private final Set<OsTask> consumerTasks = new LinkedHashSet<>();

        public void addConsumerTasks(Set<OsTask> tasks) {
            consumerTasks.addAll(tasks);
        }

        public Set<OsTask> getConsumerTasks() {
            return consumerTasks;
        }
    }
}
