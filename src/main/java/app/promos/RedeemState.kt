package app.promos

import app.text.TextRef

data class RedeemState(
  val redeemButtonText: TextRef = TextRef.ofResource(R.string.redeem_button),
  val error: TextRef? = null,
  val loading: Boolean = false,
  val redeemedCodes: Set<String> = emptySet()
) {
  /**
   * The redeemed codes as list entries, titled with the code itself.
   */
  val promos: List<RedeemedPromoCode>
    get() = redeemedCodes.map { RedeemedPromoCode(it, TextRef.ofString(it), null, true, null) }

  /**
   * Prints the name as State rather than RedeemState, with fields in declaration order.
   */
  override fun toString(): String =
    "State(redeemButtonText=$redeemButtonText, error=$error, loading=$loading, redeemedCodes=$redeemedCodes)"
}
