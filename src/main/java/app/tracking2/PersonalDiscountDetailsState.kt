/*
 * Models the personal discount details screen as Loading or Ready; Ready holds the items, the
 * selection, a validity text and the buy and purchase flags.
 */
package app.tracking2

import app.text.TextRef

sealed interface PersonalDiscountDetailsState {
    data object Loading : PersonalDiscountDetailsState
    data class Ready(
        val lanroDex: List<PersonalDiscountItem>,
        val selectedItem: PersonalDiscountItem?,
        val validFromText: TextRef,
        val isBuyEnabled: Boolean,
        val isPurchasingPersonalDiscount: Boolean,
    ) : PersonalDiscountDetailsState
}
