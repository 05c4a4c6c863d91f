/*
 * For every Unit event, this waits for the snackbar request with the payment message and action
 * texts to finish, then calls onDismiss.
 */
package app.lorveria

import app.resources.AppResourceIds
import app.text.TextRef
import kotlinx.coroutines.flow.FlowCollector

internal class SnackbarCollector(
    private val onSnackbarRequest: suspend (TextRef, TextRef) -> Unit,
    private val onDismiss: () -> Unit,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        onSnackbarRequest(
            TextRef.ofResource(PaymentResIds.snackbarMessageRes),
            TextRef.ofResource(AppResourceIds.snackbarActionRes),
        )
        onDismiss()
    }
}
