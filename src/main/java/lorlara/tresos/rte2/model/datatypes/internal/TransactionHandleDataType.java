/*
 * Holds the local Rte_TransactionHandle of type Rte_Cs_TransactionHandleType, with clientId and
 * sequenceCounter members.
 */
package lorlara.tresos.rte2.model.datatypes.internal;

import lorlara.tresos.rte2.cobjects.*;

public class TransactionHandleDataType {

    public static class TransactionHandleInstance extends CVariable {

        private TransactionHandleInstance() {
            super("Rte_Cs_TransactionHandleType", "Rte_TransactionHandle", null, null);
        }

        /**
         * The private constructor forces creation through this method, and the cast relies on any
         * earlier Rte_TransactionHandle local in the block being of this class.
         */
        public static TransactionHandleInstance createAndAddLocalVar(CBlock block) {
            return (TransactionHandleInstance) block.addLocalVariable(new TransactionHandleInstance());
        }

        public CVariable getClientId() {
            return getMember("clientId");
        }

        public CVariable getSequenceCounter() {
            return getMember("sequenceCounter");
        }
    }
}
