/*
 * Shows each error text it receives as an indefinite snackbar, resolved with the context and given
 * a shared error action label; as a suspending function type it serves as a TextRef consumer.
 */
package account.manage

import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import commonres.CommonStrings
import app.text.TextRef

internal class ErrorSnackbarCollector(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : suspend (TextRef) -> Unit {
    /**
     * With an indefinite duration, showSnackbar suspends until the snackbar is dismissed or its
     * action is tapped, so this call returns only then.
     */
    override suspend fun invoke(error: TextRef) {
        snackbarHostState.showSnackbar(
            message = error.resolve(context),
            actionLabel = context.getString(CommonStrings.errorAction),
            duration = SnackbarDuration.Indefinite,
        )
    }
}
