/*
 * Direction of an operation argument, used when filtering arguments by direction.
 */
package lorlara.tresos.rte2.model;

public enum ArgumentDirectionType {
    IN, INOUT, OUT
}
