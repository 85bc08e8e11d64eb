/*
 * Groups the BSW module entities and send signals of a partition.
 */
package lorlara.tresos.rte2.model.swcbswinstance;

import lorlara.tresos.rte2.model.com.signals.SendSignal;
import lorlara.tresos.rte2.model.swcbswinstance.executables.AbstractBswModuleEntity;

import java.util.List;

public record Partition(List<AbstractBswModuleEntity> bswModuleEntities, List<SendSignal> sendSignals) {

    /**
     * Returns the first entity with the given name, or null when none matches.
     */
    public AbstractBswModuleEntity getBswModuleEntity(String name) {
        return bswModuleEntities.stream().filter(entity -> entity.getName().equals(name)).findFirst().orElse(null);
    }
}
