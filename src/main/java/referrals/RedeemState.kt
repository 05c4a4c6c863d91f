/*
 * Models code redemption as unavailable, or available with the typed code and a status, starting
 * empty and Idle.
 */
package referrals

sealed class RedeemState {
  data object Unavailable : RedeemState()
  data class Available(
    val enteredCode: String = "",
    val status: RedeemStatus = RedeemStatus.Idle
  ) : RedeemState()

  enum class RedeemStatus {
    Idle, Redeeming, InvalidCode
  }
}
