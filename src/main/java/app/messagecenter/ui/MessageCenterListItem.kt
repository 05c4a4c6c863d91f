package app.messagecenter.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.inbox.MessagesAction
import app.inbox.SessionState
import app.resources.AppResourceIds
import app.theme.themeColors

/**
 * Material Design 2 implementation
 */
@Composable
private fun ListItemBackground() {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(themeColors.surfaceColor)
                .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = stringResource(AppResourceIds.deleteContentDescription),
            modifier = Modifier.size(32.dp),
            tint = themeColors.onSurfaceColor,
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ListItemForeground(
    item: SessionState,
    backgroundColor: Color,
    onEvent: (MessagesAction) -> Unit,
    onClickMessage: (SessionState) -> Unit,
) {
    // Modifier order sets the draw order. The card colour is painted first, so a selection tint
    // added below is drawn over it rather than replacing it.
    var modifier: Modifier =
        Modifier
            .demonstrateSwipe(item.showSwipeDemonstration) {
                // This action comes from the demonstrateSwipe callback, not from a user tap.
                onEvent(MessagesAction.RegisterDemonstratedSlide)
            }.fillMaxSize()
            .background(themeColors.cardColor)
    if (item.isSelected) {
        modifier = modifier.background(backgroundColor)
    }
    val onLongClick = { onEvent(item.status) }
    val onClick = { onClickMessage(item) }
    Column(
        modifier =
            modifier
                .combinedClickable(
                    onLongClick = onLongClick,
                    onClick = onClick,
                ).padding(top = 8.dp, bottom = 16.dp),
    ) {
        val horizontalPadding = 32.dp
        Text(
            text = item.label,
            modifier = Modifier.padding(start = horizontalPadding, top = 8.dp, end = horizontalPadding),
            color = themeColors.primaryTextColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle1,
        )
        Row {
            if (!item.isRead) {
                // Dot start padding is 32 - 8 - 8 = 16dp. Adding the 8dp dot and 8dp end padding
                // gives 32dp, the same width as the Spacer in the read branch.
                val dotSize = 8.dp
                val dotEndPadding = 8.dp
                // Unread dot sits inside the start padding so the message stays aligned with the label
                Surface(
                    modifier =
                        Modifier
                            .padding(
                                start = horizontalPadding - dotEndPadding - dotSize,
                                top = 10.dp,
                                end = dotEndPadding,
                            ).size(8.dp),
                    shape = CircleShape,
                    color = themeColors.surfaceColor,
                ) {}
            } else {
                Spacer(Modifier.width(horizontalPadding))
            }
            val messageColor =
                if (item.isRead) {
                    themeColors.primaryTextColor
                } else {
                    themeColors.unreadTextColor
                }
            Text(
                text = item.message,
                modifier = Modifier.padding(end = horizontalPadding),
                color = messageColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2,
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun MessageCenterListItem(
    item: SessionState,
    enabled: Boolean,
    onEvent: (MessagesAction) -> Unit,
    onClickMessage: (SessionState) -> Unit,
) {
    // At 30% alpha the selection colour tints the card underneath instead of hiding it.
    val backgroundColor = themeColors.selectionColor.copy(alpha = 0.3f)
    if (enabled && item.isLoading) {
        Divider(
            modifier = if (item.isSelected) Modifier.background(backgroundColor) else Modifier,
        )
    }
    AnimatedVisibility(
        visible = item.isLoading,
        enter = expandVertically(expandFrom = Alignment.Top),
        exit = shrinkVertically(shrinkTowards = Alignment.Top),
    ) {
        // The dismiss state is remembered inside the animated content. It resets whenever that
        // content leaves composition.
        val dismissState = rememberDismissState()
        // This check runs during composition, so onEvent is called on every recomposition while
        // the state stays dismissed. Handlers must tolerate repeated dismiss actions.
        if (dismissState.isDismissed(DismissDirection.EndToStart)) {
            onEvent(item.dismissAction)
        }
        SwipeToDismiss(
            state = dismissState,
            directions = setOf(DismissDirection.EndToStart),
            dismissThresholds = { FractionalThreshold(0.33f) },
            background = { ListItemBackground() },
            dismissContent = {
                ListItemForeground(
                    item = item,
                    backgroundColor = backgroundColor,
                    onEvent = onEvent,
                    onClickMessage = onClickMessage,
                )
            },
        )
    }
}
