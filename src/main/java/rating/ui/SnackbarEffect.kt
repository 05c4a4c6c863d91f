/*
 * Shows each TextRef from a flow as an indefinite snackbar with an action label, resolving both
 * texts against the given Context.
 */
package rating.ui

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import app.resources.AppResourceIds
import app.text.TextRef
import kotlinx.coroutines.flow.FlowCollector

internal class SnackbarEffect(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : FlowCollector<TextRef> {

    /**
     * With Indefinite duration, this call suspends until the user dismisses the snackbar or taps
     * its action.
     */
    override suspend fun emit(value: TextRef) {
        snackbarHostState.showSnackbar(
            message = value.resolve(context),
            actionLabel = context.getString(AppResourceIds.snackbarAction),
            duration = SnackbarDuration.Indefinite
        )
    }
}
