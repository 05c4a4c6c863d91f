/*
 * Action that runs a referral prompt step and reports, through an immutable result value, whether
 * the prompt was shown.
 */
package app.dialog2;

import androidx.annotation.NonNull;

public interface ReferralPromptAction {

    /**
     * Value holder whose equality and hashing depend solely on the flag, so two results are equal
     * exactly when they report the same outcome.
     */
    final class ReferralPromptResult {

        private final boolean didShowReferralPrompt;

        public ReferralPromptResult(boolean didShowReferralPrompt) {
            this.didShowReferralPrompt = didShowReferralPrompt;
        }

        public final boolean getDidShowReferralPrompt() {
            return this.didShowReferralPrompt;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ReferralPromptResult)) {
                return false;
            } else {
                ReferralPromptResult result = (ReferralPromptResult) other;
                return this.didShowReferralPrompt == result.didShowReferralPrompt;
            }
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, which stays consistent with
            // equals.
            return Boolean.hashCode(this.didShowReferralPrompt);
        }

        @Override
        @NonNull
        public String toString() {
            return "Result(didShowReferralPrompt=" + this.didShowReferralPrompt + ")";
        }
    }

    @NonNull
    ReferralPromptResult invoke();
}
