/*
 * Holds a C define name as an ICValue whose code is exactly that name.
 */
package lorlara.tresos.rte2;

import lorlara.tresos.rte2.cobjects.values.ICValue;

public interface IRteDefines {

    ICValue RTE_CLIENT_REQUEST_FINISHED = () -> "RTE_CLIENT_REQUEST_FINISHED";
}
