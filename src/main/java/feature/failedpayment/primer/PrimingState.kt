/*
 * These are the states of the priming knot: Initialization until the amount loads, then Ready,
 * which holds its text.
 */
package feature.failedpayment.primer

import app.text.TextRef

sealed class PrimingState {
    data object Initialization : PrimingState()
    /**
     * Equality and hash use only paymentAmount, so two Ready states with equal text compare equal.
     */
    class Ready(val paymentAmount: TextRef) : PrimingState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Ready) return false

            if (paymentAmount != other.paymentAmount) return false

            return true
        }

        override fun hashCode(): Int {
            return paymentAmount.hashCode()
        }

        override fun toString(): String {
            return "Ready(paymentAmount=$paymentAmount)"
        }
    }
}
