/*
 * Models referral invites as either none, or a description, remaining invite count and code.
 */
package referrals

sealed class InviteState {
  data object NoInvites : InviteState()
  data class HasInvites(
    val description: String,
    val invitesLeft: Int,
    val code: String
  ) : InviteState()
}
