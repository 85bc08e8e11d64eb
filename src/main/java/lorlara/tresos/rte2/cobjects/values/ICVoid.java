/*
 * Marks C expressions of void type, such as the call built by CFunctionPrototype.
 */
package lorlara.tresos.rte2.cobjects.values;

public interface ICVoid extends ICValue {
}
