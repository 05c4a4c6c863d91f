/*
 * Draws the time selection bottom sheet: a centred title, then one of three button layouts picked
 * by the TimeSelectionViewState subtype. Each layout only reports taps, turning them into
 * TimeSelectionEvent values passed to the caller's onClickEvent. Every button takes its enabled
 * flag from the same viewState, so the caller controls whether taps are possible. The title is
 * also spoken once to accessibility services when the sheet enters composition.
 */
package ride.creation.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.StringIds
import app.ui.composables.RoundedFilledButton
import app.ui.composables.TextButton
import prebooking.TimeSelectionViewState

@Composable
private fun NowContent(viewState: TimeSelectionViewState.Now, onClickEvent: (TimeSelectionEvent) -> Unit) {
    // Filling the width and aligning CenterEnd pushes the single Now button to the right edge of
    // the sheet.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
        RoundedFilledButton(
            text = stringResource(id = StringIds.nowButton),
            enabled = viewState.enabled,
            onClick = { onClickEvent(TimeSelectionEvent.Now) },
        )
    }
}

@Composable
private fun NowLaterContent(viewState: TimeSelectionViewState.NowLater, onClickEvent: (TimeSelectionEvent) -> Unit) {
    // Later comes first in the Row and Now second, so Later sits on the left; the 32 dp end
    // padding on Later is the only gap between them.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top,) {
        TextButton(
            modifier = Modifier.padding(end = 32.dp),
            text = stringResource(id = StringIds.laterButton),
            enabled = viewState.enabled,
            textStyle = MaterialTheme.typography.labelLarge,
            onClick = { onClickEvent(TimeSelectionEvent.Later) },
        )
        RoundedFilledButton(
            text = stringResource(id = StringIds.nowButton),
            enabled = viewState.enabled,
            onClick = { onClickEvent(TimeSelectionEvent.Now) },
        )
    }
}

@Composable
private fun PrebookContent(viewState: TimeSelectionViewState.Prebook, onClickEvent: (TimeSelectionEvent) -> Unit) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // The Prebook button sends TimeSelectionEvent.Later, the same event as the Later button in
        // NowLater, so the caller cannot tell the two apart from the event alone.
        TextButton(
            text = stringResource(id = StringIds.prebookButton),
            enabled = viewState.enabled,
            textStyle = MaterialTheme.typography.labelLarge,
            onClick = { onClickEvent(TimeSelectionEvent.Later) },
        )
    }
}

@Composable
fun TimeSelectionContent(viewState: TimeSelectionViewState, onClickEvent: (TimeSelectionEvent) -> Unit) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            text = stringResource(id = StringIds.timeSelectionTitle),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )

        // The title above is always drawn; this branch adds only the button row for the current
        // state.
        when (viewState) {
            is TimeSelectionViewState.Now -> {
                NowContent(viewState, onClickEvent)
            }

            is TimeSelectionViewState.NowLater -> {
                NowLaterContent(viewState, onClickEvent)
            }

            is TimeSelectionViewState.Prebook -> {
                PrebookContent(viewState, onClickEvent)
            }
        }

        // Announces the title once for accessibility services
        val view = LocalView.current
        // The text is resolved here because stringResource must be called during composition, not
        // inside the effect's coroutine.
        val announcementText = stringResource(id = StringIds.timeSelectionTitle)
        // Keyed on Unit, the effect runs when the Column enters composition and is not repeated
        // when viewState changes and recomposes it.
        LaunchedEffect(Unit) { view.announceForAccessibility(announcementText) }
    }
}
