/*
 * Holds the tip form's amounts and input state; by default the custom input is cleared, has no
 * error, the Default button is selected and nothing is processing.
 */
package tipping

import app.balance.Money

data class TipFormState(
    val customTipAmount: Money,
    val customMinAmount: Money,
    val customMaxAmount: Money?,
    val firstButtonValue: Money,
    val secondButtonValue: Money,
    val thirdButtonValue: Money,
    val customInputClear: Boolean = true,
    val customInputTipAmountErrorStatus: AmountLimit? = null,
    val fixedTipValueButtonSelected: TipButtonType = TipButtonType.Default,
    val isProcessing: Boolean = false
)
