/*
 * Operating system task identified by name; as a record, it compares by name.
 */
package lorlara.tresos.rte2.model.os;

public record OsTask(String name) {
}
