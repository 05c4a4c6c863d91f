/*
 * Builds the rating screen: a header, a busy indicator, one rating bar per criterion, a comment
 * field and a row of cancel and submit buttons. State comes in through RatingViewState, and each
 * user action goes back out through the uiEvent callback as a RatingEvent, often after an
 * analytics event is logged. Separately, each TextRef from the messages flow is shown as a
 * snackbar for as long as RatingContent stays in composition.
 */
package rating.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.rating.RatingBarData
import app.rating.RatingEvent
import app.rating.RatingStrings
import app.rating.RatingViewState
import app.resources.AppResourceIds
import app.theme.bodyMedium
import app.theme.getThemeColors
import app.ui.composables.TextButton
import analytics.events.IndividualRatingFilled
import analytics.events.IndividualRatingUnfilled
import analytics.events.RatingCancelCtaTap
import analytics.events.RatingSubmitCtaTap
import analytics.events.RatingTapEvent
import tracking.logEvent
import app.text.TextRef
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow

@Composable
fun RatingContent(
    viewState: RatingViewState,
    snackbarHostState: SnackbarHostState,
    messages: Flow<TextRef>,
    uiEvent: (RatingEvent) -> Unit
) {
    // Padding comes before background in the chain, so the top 8dp, navigation bar and keyboard
    // insets sit outside the themed background.
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .navigationBarsPadding()
            .imePadding()
            .background(getThemeColors().background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Header()
        ProgressView(viewState.isBusy)
        RatingMainContent(viewState, uiEvent)
        Spacer(modifier = Modifier.height(8.dp))
    }
    val context = LocalContext.current
    // Keyed on Unit, the effect starts once and is cancelled when RatingContent leaves
    // composition. Later changes to messages, snackbarHostState or context do not restart it, so
    // it keeps the values captured first.
    LaunchedEffect(Unit) {
        // showSnackbar suspends, so each later message waits until the previous snackbar is
        // dismissed or its action is pressed.
        messages.collect(SnackbarEffect(snackbarHostState, context))
    }
}

@Composable
private fun RatingMainContent(
    viewState: RatingViewState,
    onUiEvent: (RatingEvent) -> Unit
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp)
    ) {
        // Each tap logs RatingTapEvent before forwarding OnChangeRating, so analytics records the
        // tap even if the event handler rejects it.
        viewState.ratings.toImmutableList().RatingBars { criteria, rating ->
            logEvent(RatingTapEvent(criteria, rating))
            onUiEvent(RatingEvent.OnChangeRating(criteria, rating))
        }
        Spacer(modifier = Modifier.height(32.dp))

        // The comment field is left out entirely until the state is initialised.
        if (viewState.isInitialised) {
            viewState.comment.CommentField { comment ->
                onUiEvent(RatingEvent.OnUpdateComment(comment))
            }
        }
        Spacer(modifier = Modifier.weight(1f))

        // isIdle is the receiver flag that enables only the submit button. Cancel stays clickable
        // while busy.
        viewState.isIdle.ButtonsRow(
            onPrimaryAction = {
                if (viewState.comment.isBlank()) {
                    logEvent(IndividualRatingUnfilled.INSTANCE)
                } else {
                    logEvent(IndividualRatingFilled)
                }
                logEvent(RatingSubmitCtaTap)
                onUiEvent(RatingEvent.SubmitRating)
            },
            onDismissAction = {
                logEvent(RatingCancelCtaTap)
                onUiEvent(RatingEvent.OnCancelClick)
            }
        )
    }
}

@Composable
private fun Header() {
    Text(
        text = stringResource(RatingStrings.negativeRes),
        modifier = Modifier.padding(vertical = 32.dp),
        style = MaterialTheme.typography.titleLarge
    )
}

@Composable
private fun ProgressView(state: Boolean) {
    // When not busy, a 4dp spacer stands in for the indicator, which matches its default height,
    // so the content below does not shift when isBusy toggles.
    if(state) {
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth(),
            color = getThemeColors().progressIndicator
        )
    } else {
        Spacer(modifier = Modifier.height(4.dp))
    }
}

/**
 * Every bar gets 16dp padding and the same callback, which receives the criterion string and the
 * chosen integer rating.
 */
@Composable
private fun ImmutableList<RatingBarData>.RatingBars(
    onChange: (String, Int) -> Unit
) {
    for (item in this)
        rating.ui.RatingBarItem(item,
            Modifier.padding(16.dp),
            onChange
        )
}

@Composable
private fun String.CommentField(
    onValueChange: (String) -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label is resolved once and used both as the heading and as the field's own label.
        val label = stringResource(RatingStrings.messageRes)
        Text(text = label, style = MaterialTheme.typography.bodyLarge)
        Spacer(modifier = Modifier.height(16.dp))
        // The field is controlled: it shows only the receiver string, so typed text appears only
        // after onValueChange updates the state and the caller recomposes with the new comment.
        // maxLines limits the visible lines, not the text length.
        TextField(
            value = this@CommentField,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth(),
            label = { Text(text = label) },
            maxLines = 5
        )
    }
}

@Composable
private fun Boolean.ButtonsRow(
    onPrimaryAction: () -> Unit,
    onDismissAction: () -> Unit
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End
    ) {
        TextButton(
            text = stringResource(AppResourceIds.cancel),
            modifier = Modifier
                .padding(horizontal = 8.dp),
            textStyle = bodyMedium,
            onClick = onDismissAction
        )
        Spacer(modifier = Modifier.width(8.dp))
        TextButton(
            text = stringResource(AppResourceIds.submit),
            modifier = Modifier
                .padding(horizontal = 8.dp),
            enabled = this@ButtonsRow,
            textStyle = bodyMedium,
            onClick = onPrimaryAction
        )
    }
}

/** The buttons row under the name the previews call it by; [enabled] is the row's receiver flag. */
@Composable
internal fun ratingButtons(enabled: Boolean, onPrimaryAction: () -> Unit, onDismissAction: () -> Unit) =
    enabled.ButtonsRow(onPrimaryAction, onDismissAction)

/** The comment field under the name the previews call it by, showing [initialComment]. */
@Composable
internal fun ratingComment(initialComment: String, onCommentChange: (String) -> Unit) =
    initialComment.CommentField(onCommentChange)
