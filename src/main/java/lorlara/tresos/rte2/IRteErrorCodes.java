/*
 * Exposes C return-code names as ICValue constants, and each lambda's getCode yields the name
 * verbatim.
 */
package lorlara.tresos.rte2;

import lorlara.tresos.rte2.cobjects.values.ICValue;

public interface IRteErrorCodes {

    ICValue RTE_E_OK = () -> "RTE_E_OK";
    ICValue RTE_E_HARD_TRANSFORMER_ERROR = () -> "RTE_E_HARD_TRANSFORMER_ERROR";
    ICValue RTE_E_COM_STOPPED = () -> "RTE_E_COM_STOPPED";
}
