/*
 * Referrals prompt states: loading, failure, initial, or ready carrying product name plus invite
 * and redeem state.
 */
package referrals

sealed class PromptState {
    data object Loading : PromptState()
    data object Failure : PromptState()
    data object Initial : PromptState()
    data class Ready(
        val productName: String,
        val refer: InviteState,
        val redeem: RedeemState,
    ) : PromptState()
}
