package app.messagecenter.ui

import androidx.compose.ui.Modifier
import app.inbox.MessagesAction
import app.inbox.SessionState
import com.dormeria.feature.messagecenter.ui.demonstrateSlide

/** The list item's flags and dismiss action under the names the list item reads them by. */
internal val SessionState.isSelected: Boolean get() = isActive

internal val SessionState.isRead: Boolean get() = isReady

internal val SessionState.showSwipeDemonstration: Boolean get() = isComplete

internal val SessionState.dismissAction: MessagesAction get() = pending

/** The slide demonstration under the name the list item applies it by. */
internal fun Modifier.demonstrateSwipe(enabled: Boolean, onFinished: () -> Unit): Modifier =
    demonstrateSlide(enabled, onFinished)
