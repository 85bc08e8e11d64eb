/*
 * Helpers that declare transformer error locals once per callback and build the status check for
 * stopped Com or a hard transformer error.
 */
package lorlara.tresos.rte2.model.com.transformers;

import lorlara.tresos.rte2.IRteErrorCodes;
import lorlara.tresos.rte2.cobjects.*;
import lorlara.tresos.rte2.cobjects.values.ICBoolean;

public class XfrmUtils {

    public static XfrmErrorVariable getErrorVariable(CBlock callback) {
        // The cast holds only if any earlier Rte_XfrmError local in the block was also an
        // XfrmErrorVariable.
        return (XfrmErrorVariable) callback.addLocalVariable(new XfrmErrorVariable());
    }

    public static CVariable getErrorCodeVariable(CBlock callback) {
        return callback.addLocalVariable(new CVariable("uint8", "Rte_XfrmErrorCode", null, null));
    }

    public static ICBoolean getIsStatusComStoppedOrHardErrorCondition(CVariable status) {
        return status.isEqualTo(IRteErrorCodes.RTE_E_COM_STOPPED).logicalOr(status.isEqualTo(IRteErrorCodes.RTE_E_HARD_TRANSFORMER_ERROR));
    }
}
