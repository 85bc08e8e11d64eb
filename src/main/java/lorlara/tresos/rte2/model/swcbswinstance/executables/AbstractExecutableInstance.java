/*
 * A named executable with the set of OS tasks it is mapped to.
 */
package lorlara.tresos.rte2.model.swcbswinstance.executables;

import lorlara.tresos.rte2.model.os.OsTask;

import java.util.Set;

public abstract class AbstractExecutableInstance {

    public enum EventMappingFilter { All }

    private final String name;
    private final Set<OsTask> mappedTasks;

    protected AbstractExecutableInstance(String name, Set<OsTask> mappedTasks) {
        this.name = name;
        this.mappedTasks = mappedTasks;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the set passed to the constructor; All is the filter's only value.
     */
    public Set<OsTask> getMappedTasks(EventMappingFilter filter) {
        return mappedTasks;
    }
}
