/*
 * Turns each SetCountry action from upstream into exactly one PayAccountChange by calling
 * GetInitialDataAction.perform with its country. A Failure becomes a Message carrying the error's
 * message, and a Success becomes InitialLoaded carrying the data. Actions are handled one at a
 * time in arrival order.
 */
package payment.selvatec.account

import app.onboarding.GetInitialDataAction
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlowPerformer(
    private val upstream: Flow<PayAccountAction.SetCountry>,
    private val action: GetInitialDataAction
) : Flow<PayAccountChange> {
    override suspend fun collect(
        collector: FlowCollector<PayAccountChange>
    ) {
        // Each collect call starts a new upstream collection with its own PerformCollector.
        upstream.collect(PerformCollector(collector, action))
    }

    private class PerformCollector(
        private val downstream: FlowCollector<PayAccountChange>,
        private val action: GetInitialDataAction
    ) : FlowCollector<PayAccountAction.SetCountry> {
        override suspend fun emit(value: PayAccountAction.SetCountry) {
            val change = when (
                val result = action.perform(value.country)
            ) {
                is Result.Failure ->
                    PayAccountChange.Message(result.error.message)

                is Result.Success -> {
                    PayAccountChange.InitialLoaded(result.data)
                }
            }
            downstream.emit(change)
        }
    }
}
