/*
 * On each Unit emission, it first requests the tip-confirmed snackbar. It calls onDismiss only
 * after that suspend call returns.
 */
package tipping

import app.ride.view.StringIds
import app.text.TextRef
import kotlinx.coroutines.flow.FlowCollector

internal class ShowSnackbarCollector(
    private val onSnackbarRequest: suspend (TextRef) -> Unit,
    private val onDismiss: () -> Unit,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        onSnackbarRequest(TextRef.CREATOR.ofResource(StringIds.tipConfirmedMessage))
        onDismiss()
    }
}
