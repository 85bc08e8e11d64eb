/*
 * Anything that renders to a C expression string through getCode.
 */
package lorlara.tresos.rte2.cobjects.values;

public interface ICValue {

    String getCode();
}
