/*
 * Shows an error message in an indefinite snackbar with an action label, then runs the current
 * click callback once the snackbar is gone.
 */
package app.landeno

import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.State
import app.resources.AppResourceIds
import app.text.TextRef

internal class ErrorSnackbarEffect(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val onClick: State<() -> Unit>,
) {

    suspend operator fun invoke(message: TextRef) {
        val resolvedString = message.resolve(context)
        val actionLabel = context.getString(AppResourceIds.errorActionLabel)
        snackbarHostState.showSnackbar(
            message = resolvedString,
            actionLabel = actionLabel,
            duration = SnackbarDuration.Indefinite,
        )
        // This runs however the snackbar ended, because the result of showSnackbar is ignored.
        // Reading value here picks up the latest callback rather than the one current when the
        // effect started.
        onClick.value.invoke()
    }
}
