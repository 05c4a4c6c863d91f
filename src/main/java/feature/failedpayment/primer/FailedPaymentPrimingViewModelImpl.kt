/*
 * Loads the outstanding amount once through a knot state machine and exposes it as a single text.
 * A suspend source fetches the amount and turns it into text: success gives a formatted resource
 * text and failure gives a fallback text. It then emits an AmountChanged change. The reducer moves
 * the state from Initialization to Ready, and presenter takes the first Ready amount.
 */
package feature.failedpayment.primer

import app.payment6.FormatMoneyAction
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.core.Single
import failedpayment.R
import app.screen.OutstandingMoneySource
import app.state.attachMachineLogger
import app.state.bindSuspendSource
import de.halfbit.knot3.knot
import app.text.TextRef

internal class FailedPaymentPrimingViewModelImpl(
    getOutstandingMoneyAmountAction: OutstandingMoneySource,
    formatMoneyAction: FormatMoneyAction
) : FailedPaymentPrimingViewModel() {

    /**
     * The knot is added to disposables, so it lives until the view model disposes them.
     */
    private val knot = knot<PrimingState, PrimingChange, Any> {
        attachMachineLogger("FailedPaymentPrimingViewModel")

        state {
            // initial state
            initial = PrimingState.Initialization
        }

        events {
            bindSuspendSource {
                when (val outstanding = getOutstandingMoneyAmountAction.fetchOutstandingMoney()) {
                    is OutstandingMoneySource.OutstandingMoneyResult.Success -> {
                        // The amount is formatted and then placed into the
                        // amount_to_be_paid_action string.
                        TextRef.ofResource(
                            R.string.amount_to_be_paid_action,
                            formatMoneyAction.formatMoney(
                                money = outstanding.outstandingMoney,
                                useResource = false
                            )
                        )
                    }
                    // A failed fetch still reaches a Ready state, so the presenter still emits,
                    // with the fallback text in place of an amount.
                    OutstandingMoneySource.OutstandingMoneyResult.Failure -> {
                        TextRef.ofResource(R.string.fallback)
                    }
                }.let {
                    PrimingChange.AmountChanged(it)
                }
            }
        }

        changes {
            reduce { change ->
                when (change) {
                    is PrimingChange.AmountChanged -> PrimingState.Ready(change.amount).only
                }
            }
        }
    }.also { disposables.plusAssign(it) }

    /**
     * Emits only the first Ready amount and then completes. If the state stream ends before any
     * Ready state, firstOrError signals NoSuchElementException.
     */
    override val presenter: Single<TextRef> = knot.state
        .ofType(PrimingState.Ready::class.java)
        .map { it.paymentAmount }
        .distinctUntilChanged()
        .firstOrError()
}
