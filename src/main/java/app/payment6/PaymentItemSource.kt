package app.payment6

import app.balance.Money
import api.models.Discount

interface PaymentItemSource {
  suspend fun loadPaymentItems(): Data

  data object CardsItem

  data class CreditItem(val balance: Money?, val hasCreditPackages: Boolean)

  data class PassesItem(val discounts: List<Discount>)

  /**
   * Every item is nullable, so callers must handle any one of them being absent.
   */
  data class Data(
    val sepaItem: SepaItem?,
    val cardsItem: CardsItem?,
    val passesItem: PassesItem?,
    val creditItem: CreditItem?,
    val paypalItem: PaypalItem?,
    val selvaTecAccount: SelvaTecAccountItem?,
  )

  data object SelvaTecAccountItem

  data object PaypalItem

  data object SepaItem
}
