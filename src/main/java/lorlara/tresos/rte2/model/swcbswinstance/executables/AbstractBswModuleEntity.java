/*
 * Executable instance kind for BSW module entities, adding nothing to the name and mapped tasks.
 */
package lorlara.tresos.rte2.model.swcbswinstance.executables;

import lorlara.tresos.rte2.model.os.OsTask;

import java.util.Set;

public abstract class AbstractBswModuleEntity extends AbstractExecutableInstance {

    protected AbstractBswModuleEntity(String name, Set<OsTask> mappedTasks) {
        super(name, mappedTasks);
    }
}
