/*
 * Turns the purchase state into the details screen state. Loading passes straight through. Ready
 * keeps its data and adds a validity text and a buy-enabled flag, both derived from the selected
 * item and from whether a purchase is in flight.
 */
package app.tracking2

import app.text.TextRef

fun PersonalDiscountPurchaseState.toUiState(): PersonalDiscountDetailsState =
  this.mapToUiState()

private fun PersonalDiscountPurchaseState.Ready.canSubmit(): Boolean {
  // Nothing can be bought with no selection, and an item with selectDateEnabled cannot be bought
  // until validFromDate is set.
  val canSubmitPersonalDiscount =
    if (selectedItem == null) {
      false
    } else if (selectedItem.selectDateEnabled && selectedItem.validFromDate == null) {
      false
    } else {
      true
    }
  return !isPurchasingPersonalDiscount && canSubmitPersonalDiscount
}

private fun PersonalDiscountPurchaseState.Ready.getCostText() =
  if (selectedItem?.validFromDateText != null) {
    TextRef.ofResource(
      resId = ViewVisibilityKt.validFrom,
      selectedItem.validFromDateText,
    )
  } else if (selectedItem != null && selectedItem.selectDateEnabled) {
    TextRef.ofResource(ViewVisibilityKt.selectDate)
  } else TextRef.EMPTY

private fun PersonalDiscountPurchaseState.mapToUiState() =
  when (this) {
    PersonalDiscountPurchaseState.Loading ->
      PersonalDiscountDetailsState.Loading

    is PersonalDiscountPurchaseState.Ready ->
      PersonalDiscountDetailsState.Ready(
        lanroDex = lanroDex,
        selectedItem = selectedItem,
        validFromText = getCostText(),
        isBuyEnabled = canSubmit(),
        isPurchasingPersonalDiscount = isPurchasingPersonalDiscount,
      )
  }
