/*
 * Renders the message-center body by switching on the opt-in state. It shows nothing in the
 * initial state, an opt-in prompt when opted out, or the message list with a fading empty view.
 * Alongside this, a one-shot effect turns each error from the flow into an indefinite snackbar.
 */
package app.messagecenter.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.contract.collectWith
import app.inbox.MessagesAction as Event
import app.inbox.OptInState
import app.inbox.SessionState
import app.resources.AppResourceIds
import app.text.TextRef
import kotlinx.coroutines.flow.Flow

@Composable
internal fun MessageCenterContent(
    state: OptInState,
    snackbarHostState: SnackbarHostState,
    errors: Flow<TextRef>,
    onEvent: (Event) -> Unit,
    onClickEnableMarketingFeatures: () -> Unit,
    onClickMessage: (SessionState) -> Unit,
) {
    val context = LocalContext.current

    // This modifier is shared by the opted-out prompt and the empty view, so both get the same
    // width and 32/16 dp padding.
    val contentModifier =
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 16.dp)

    Box(contentAlignment = Alignment.TopStart) {
        when (state) {
            // The initial state draws nothing inside the Box.
            OptInState.Initial -> Unit

            is OptInState.OptedOut -> {
                OptedOutContent(state.actionEnabled, contentModifier, onClickEnableMarketingFeatures)
            }

            is OptInState.WithMessages -> {
                // This is true whenever no entry is loading, including when the list is empty, so
                // the empty view and the list can be composed together.
                val noMessages = state.messages.none { it.isLoading }
                AnimatedVisibility(
                    visible = noMessages,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    NoMessagesContent(contentModifier)
                }
                // The navigation-bar insets are handed to MessagesContent as its content padding.
                val contentPadding = WindowInsets.navigationBars.asPaddingValues()
                // The list is declared after the empty view, so the Box draws it on top.
                MessagesContent(onEvent, state, onClickMessage, contentPadding)
            }
        }
    }

    // The Unit key starts collection once per entry into composition; a new errors flow passed
    // later does not restart it.
    LaunchedEffect(Unit) {
        errors.collectWith ({ error ->
            val message = error.resolve(context)
            val actionLabel = context.getString(AppResourceIds.snackbarActionLabel)
            // With Indefinite duration, this call suspends until the user dismisses the snackbar
            // or taps its action.
            snackbarHostState.showSnackbar(
                message = message,
                actionLabel = actionLabel,
                duration = SnackbarDuration.Indefinite
            )
        })
    }
}
