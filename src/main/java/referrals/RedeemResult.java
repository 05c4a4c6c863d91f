/*
 * Represents two results, RedeemError and RedeemedCode. Each has equals by class, a constant
 * hashCode and a toString that returns its simple name.
 */
package referrals;

/**
 * Pair of outcomes, each a stateless singleton accessed through INSTANCE.
 */
public interface RedeemResult {

    public static final class RedeemError implements RedeemResult {
        public static final RedeemResult.RedeemError INSTANCE = new RedeemResult.RedeemError();

        private RedeemError() {

        }

        @Override
        public boolean equals(Object other) {
            // Equal to itself or any other RedeemError. Null and RedeemedCode give false, so the
            // two results never compare equal.
            if (this != other) {
                if (!(other instanceof RedeemResult.RedeemError)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            return 885183980;
        }

        @Override
        public String toString() {
            return "RedeemError";
        }
    }

    public static final class RedeemedCode implements RedeemResult {
        public static final RedeemResult.RedeemedCode INSTANCE = new RedeemResult.RedeemedCode();

        private RedeemedCode() {

        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof RedeemResult.RedeemedCode)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value works, because the class has no state to hash.
            return -1722264664;
        }

        @Override
        public String toString() {
            return "RedeemedCode";
        }
    }
}
