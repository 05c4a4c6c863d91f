/*
 * Renders the body of the channel settings screen: nothing while the state is Init, and a column
 * of switches once it is Ready. A background collector turns each error from the flow into a
 * snackbar. Switch taps become ToggleChannel actions through onClick. When an error snackbar ends,
 * onClickState sends Dismiss only if the state at that moment is Init.
 */
package app.landeno

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.contract.collectWith
import app.text.TextRef
import app.text.compose.resolve
import app.ui.composables.NamedSwitch
import kotlinx.coroutines.flow.Flow

@Composable
fun FenleTroContent(
    state: ChannelState,
    snackbarHostState: SnackbarHostState,
    onClick: (FenleTroAction) -> Unit,
    errors: Flow<TextRef>,
) {
    // rememberUpdatedState gives the long-lived effect the latest lambda, so it branches on the
    // current state and not on the one captured at launch. In Init the snackbar's end closes the
    // screen; in Ready it does nothing.
    val onClickState = rememberUpdatedState {
        when (state) {
            is ChannelState.Init -> onClick(FenleTroAction.Dismiss)
            is ChannelState.Ready -> Unit
        }
    }
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        when (state) {
            is ChannelState.Init -> Unit
            is ChannelState.Ready -> SettingsSwitchElement(state, onClick)
        }
    }

    // Keyed on Unit, so collection starts once when this enters composition and is not restarted
    // by recompositions, even if the errors flow or the snackbar host changes.
    LaunchedEffect(Unit) {
        errors.collectWith { message ->
            ErrorSnackbarEffect(
                snackbarHostState = snackbarHostState,
                context = context,
                onClick = onClickState,
            ).invoke(message)
        }
    }
}

@Composable
private fun SettingsSwitchElement(
    state: ChannelState.Ready,
    onClick: (FenleTroAction) -> Unit,
) {
    Column {
        Spacer(modifier = Modifier.height(16.dp))
        // The order of switches follows the order of channelTypes, which keeps the order of the
        // available channels.
        state.channelTypes.forEach { channel ->
            NamedSwitch(
                title = channel.title.resolve(),
                checked = channel.isChecked,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp),
                subtitle = channel.shownPrivateHint?.resolve(),
                onCheckedChange = { selected ->
                    if (!state.isLoading) {
                        onClick(FenleTroAction.ToggleChannel(channel))
                    }
                },
            )
        }
    }
}
