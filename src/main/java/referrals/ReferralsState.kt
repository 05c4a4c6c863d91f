package referrals

/**
 * Sealed, so every state is declared in this file and a `when` over it can be exhaustive.
 */
sealed class ReferralsState {
    /**
     * A object which indicates that we are in the process of
     * fetching the initial state to support the Referrals Feature
     */
    object LoadInitialData : ReferralsState() {
        override fun toString() = "LoadInitialData"

        override fun equals(other: Any?) = other is LoadInitialData

        /**
         * Fixed hash paired with the type-only equals keeps equal values hashing alike.
         */
        override fun hashCode() = -1827208848

        /**
         * A object which indicates that we encountered an error
         * fetching the initial state to support the Referrals Feature
         */
        object LoadError : ReferralsState() {
            /**
             * The text "Error" is shared with RedeemError, so a log line alone cannot tell the two
             * states apart.
             */
            override fun toString() = "Error"

            override fun equals(other: Any?) = other is LoadError

            override fun hashCode() = 55376874
        }

        /**
         * A data class which holds all the necessary data for the Feature
         */
        data class LoadedReferralData(val description: String, val invitesLeft: Int, val code: String, val canRedeem: Boolean) : ReferralsState() {
            /**
             * Prints as "Success(...)" and includes the code in plain text; RedeemSuccess prints a
             * bare "Success".
             */
            override fun toString() = "Success(description=$description, invitesLeft=$invitesLeft, code=$code, canRedeem=$canRedeem)"
        }
    }

    /**
     * A state which represents that we are currently in the process
     * of redeeming a referral code.
     */
    object RedeemingState : ReferralsState() {
        override fun toString() = "Redeem"

        override fun equals(other: Any?) = other is RedeemingState

        override fun hashCode() = 585350004

        /**
         * A state which represents that we had some kind of failure when trying to
         * redeem the referral code.
         */
        object RedeemError : ReferralsState() {
            override fun toString() = "Error"

            override fun equals(other: Any?) = other is RedeemError

            override fun hashCode() = -1530977554
        }

        /**
         * A state which represents that we got an invalid code error when trying to redeem
         */
        object RedeemInvalidCode : ReferralsState() {
            override fun toString() = "InvalidCode"

            override fun equals(other: Any?) = other is RedeemInvalidCode

            override fun hashCode() = 1006619882
        }

        /**
         * A state which represents that we successfully redeemed.
         */
        object RedeemSuccess : ReferralsState() {
            override fun toString() = "Success"

            override fun equals(other: Any?) = other is RedeemSuccess

            override fun hashCode() = 1516171113
        }

        /**
         * A state which represents that we had some kind of interruption to the
         * client currently in the redeem flow
         */
        object RedeemInterrupted : ReferralsState() {
            override fun toString() = "Interrupted"

            override fun equals(other: Any?) = other is RedeemInterrupted

            override fun hashCode() = 12630696
        }
    }

    /**
     * A data class, so two instances with the same code are equal.
     */
    data class EnteredCode(val code: String): ReferralsState()
}
