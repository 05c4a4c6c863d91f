package tipping

import paymentbox.PaymentBoxState
import app.text.TextRef

sealed interface TipScreenState {
    /**
     * Initial carries no data. Ready holds every value the tip screen renders.
     */
    data object Initial : TipScreenState

    data class Ready(
        val isProcessing: Boolean,
        val paymentBoxState: PaymentBoxState,
        val fixedTipValue: TipButtonType,
        val customMinValue: TextRef,
        val customInputTipAmountErrorStatus: TextRef?,
        val customTipValue: TextRef?,
        val customInputClear: Boolean,
        val tipButtons: List<*>
    ) : TipScreenState
}
