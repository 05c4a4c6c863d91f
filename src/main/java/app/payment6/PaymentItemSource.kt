/*
 * Describes a suspend source that loads, in one call, the set of payment options to offer, or a
 * Status on failure; each option kind has its own nested type.
 */
package app.payment6

import app.balance.Money
import app.result.Result
import app.status.Status
import app.text.TextRef

interface PaymentItemSource {
  suspend fun loadPaymentItems(): Result<PaymentItemSet, Status>

  data object CardsItem

  data class CreditItem(val balance: Money?, val hasCreditPackages: Boolean)

  data class PassesItem(val value: List<Pair<TextRef?, TextRef?>>)

  /**
   * Every slot is nullable, one per option kind.
   */
  data class PaymentItemSet(
    val sepaItem: SepaItem?,
    val cardsItem: CardsItem?,
    val passesItem: PassesItem?,
    val creditItem: CreditItem?,
    val paypalItem: PaypalItem?,
    val selvaTecAccountItem: SelvaTecAccountItem?,
  )

  data object SelvaTecAccountItem

  data object PaypalItem

  data object SepaItem
}
