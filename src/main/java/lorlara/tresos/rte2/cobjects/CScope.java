/*
 * Scope tag passed when creating variables; LOCAL is its only value.
 */
package lorlara.tresos.rte2.cobjects;

public enum CScope {
    LOCAL
}
