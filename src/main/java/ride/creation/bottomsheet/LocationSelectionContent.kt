/*
 * Renders a LocationState: nothing while loading, otherwise a centered title, an icon beside a
 * tappable single-line text, and a confirm button. Both taps reach the one onClick callback and
 * differ only by the action id passed, so the caller gives each id its meaning. The title is also
 * announced to accessibility services.
 */
package ride.creation.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.composables.RoundedFilledButton
import prebooking.InputState
import prebooking.LocationState
import resources.R
import app.text.compose.resolve
import app.theme.appColors

@Composable
public fun LocationSelectionContent(
    state: LocationState,
    onClick: (universalId: Any?) -> Unit,
) {
    // Loading emits no UI, so nothing shows until the state is ready.
    when (state) {
        is LocationState.Loading -> Unit
        is LocationState.LocationReadyState -> {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = state.label.resolve(),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium,
                )
                Row(Modifier.fillMaxWidth().padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(state.imageVector),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 8.dp),
                        tint = appColors().onSurfaceVariant,
                    )
                    // Modifiers apply in order: the click area covers the whole filled 36 dp box,
                    // and the 12 dp top padding inside it leaves 24 dp for the one ellipsized
                    // line; weight(1f) gives the text all the row width left after the icon.
                    Text(
                        text = state.text.resolve(),
                        modifier = Modifier
                            .clickable(enabled = state.isEnabled) {
                                // Sends cancelActionId; taps are ignored while isEnabled is false.
                                onClick(state.cancelActionId)
                            }
                            .background(appColors().surfaceContainerLow, RoundedCornerShape(4.dp))
                            .height(36.dp)
                            .weight(1f)
                            .padding(start = 8.dp, top = 12.dp, end = 16.dp),
                        color = state.textState.convertToColor(),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // Enabled by buttonStyle; taps send buttonActionId through the same callback as
                // the text.
                RoundedFilledButton(
                    text = stringResource(R.string.confirm_location),
                    modifier = Modifier.padding(top = 24.dp),
                    enabled = state.buttonStyle,
                    onClick = {
                        onClick(state.buttonActionId)
                    },
                )
            }
            // Read here because CompositionLocals can't be read inside the LaunchedEffect
            // coroutine below.
            val view = LocalView.current
            val context = LocalContext.current
            // Announces the label to accessibility services whenever it changes.
            LaunchedEffect(key1 = state.label) {
                // The composable resolve() can't run in the coroutine, so convert uses the
                // captured context; the effect also runs on first composition.
                view.announceForAccessibility(state.label.convert(context))
            }
        }
    }
}

/**
 * Composable so it can read appColors(); as a when expression with no else, a new InputState case
 * won't compile until it gets a branch here.
 */
@Composable
private fun InputState.convertToColor() = when (this) {
    InputState.DefaultState -> appColors().onSurface
    InputState.InvalidState -> appColors().error
    InputState.RawState -> appColors().tertiary
}
