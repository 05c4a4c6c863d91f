package app.promos

import app.text.TextRef

data class RedeemState(
  val redeemButtonText: TextRef = TextRef.ofResource(R.string.redeem_button),
  val error: TextRef? = null,
  val loading: Boolean = false,
  val redeemedCodes: Set<RedeemedPromoCode> = emptySet()
) {
  /**
   * The redeemed codes' discounts as list entries, as the discount mapper titled them.
   */
  val promos: List<RedeemedPromoCode>
    get() = redeemedCodes.toList()

  /**
   * Prints the name as State rather than RedeemState, with fields in declaration order.
   */
  override fun toString(): String =
    "State(redeemButtonText=$redeemButtonText, error=$error, loading=$loading, redeemedCodes=$redeemedCodes)"
}
