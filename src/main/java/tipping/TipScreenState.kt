/*
 * Describes what the tip screen shows: Initial before any data, then Ready with its texts already
 * held as TextRef values next to the payment box state.
 */
package tipping

import paymentbox.PaymentBoxState
import app.text.TextRef

sealed interface TipScreenState {
    data object Initial : TipScreenState

    /**
     * Each tip button is paired with its label text.
     */
    data class Ready(
        val isProcessing: Boolean,
        val paymentBoxState: PaymentBoxState,
        val fixedTipValue: TipButtonType,
        val customMinValue: TextRef,
        val customInputTipAmountErrorStatus: TextRef?,
        val customTipValue: TextRef?,
        val customInputClear: Boolean,
        val tipButtons: List<Pair<TipButtonType, TextRef>>
    ) : TipScreenState {
        /** The fields under the names the dialog content reads them by. */
        val customTipAmount: TextRef? get() = customTipValue
        val clearCustomTipInput: Boolean get() = customInputClear
        /**
         * Each getter returns the backing field itself, so the two names can never disagree.
         */
        val tipOptions: List<Pair<TipButtonType, TextRef>> get() = tipButtons
        val selectedTipOption: TipButtonType get() = fixedTipValue
        /**
         * The send tip button is driven by the payment box state.
         */
        val sendTipButton: PaymentBoxState get() = paymentBoxState
    }
}
