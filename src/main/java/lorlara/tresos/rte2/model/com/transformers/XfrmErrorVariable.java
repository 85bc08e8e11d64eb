/*
 * The Rte_XfrmError local of type Rte_TransformerError, which exposes its errorCode member.
 */
package lorlara.tresos.rte2.model.com.transformers;

import lorlara.tresos.rte2.cobjects.CVariable;

public class XfrmErrorVariable extends CVariable {

    public XfrmErrorVariable() {
        super("Rte_TransformerError", "Rte_XfrmError", null, null);
    }

    public CVariable getErrorCode() {
        return getMember("errorCode");
    }
}
