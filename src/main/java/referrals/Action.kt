package referrals

/**
 * Side effects of the referral knot: load the initial data, redeem a code, hand a result back.
 */
sealed interface Action {
    data object Load : Action
    data class Redeem(val code: String) : Action
    data class Finish(val result: RedeemResult) : Action
}
