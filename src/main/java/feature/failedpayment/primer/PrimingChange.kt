/*
 * Carries the text produced by the fetch into the reducer.
 */
package feature.failedpayment.primer

import app.text.TextRef

sealed class PrimingChange {
    internal class AmountChanged(val amount: TextRef) : PrimingChange()
}
