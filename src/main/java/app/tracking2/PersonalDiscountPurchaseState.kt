/*
 * Has the same two states as the details screen state, without the validity text and the
 * buy-enabled flag.
 */
package app.tracking2

sealed interface PersonalDiscountPurchaseState {
    data object Loading : PersonalDiscountPurchaseState
    data class Ready(
        val lanroDex: List<PersonalDiscountItem>,
        val selectedItem: PersonalDiscountItem?,
        val isPurchasingPersonalDiscount: Boolean,
    ) : PersonalDiscountPurchaseState
}
