/*
 * Concrete BSW module entity with a name and mapped tasks, as placed in a Partition.
 */
package lorlara.tresos.rte2.model.swcbswinstance.executables;

import lorlara.tresos.rte2.model.os.OsTask;

import java.util.Set;

public class BswSchedulableEntity extends AbstractBswModuleEntity {

    public BswSchedulableEntity(String name, Set<OsTask> mappedTasks) {
        super(name, mappedTasks);
    }
}
