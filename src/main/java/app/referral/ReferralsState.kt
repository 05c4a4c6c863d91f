/*
 * Referral state: Initial, or Ready with product name, description, invites left, code and app
 * URL.
 */
package app.referral

sealed class ReferralsState {
    data object Initial : ReferralsState()

    data class Ready(
        val productName: String,
        val description: String,
        val invitesLeft: Int,
        val code: String,
        val appUrl: String
    ) : ReferralsState()
}
