package app.coachmark

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.balloon.ArrowPosition
import app.text.TextRef

/**
 * The ticket-shop coachmark: a balloon pointing up at its anchor, inset by [insets].
 */
@Composable
fun CalriVikOverlay(
    modifier: Modifier,
    title: TextRef,
    message: TextRef,
    insets: PaddingValues,
    onButtonClicked: () -> Unit,
) {
    OverlayBalloon(
        title = title,
        message = message,
        arrow = ArrowPosition.Top,
        onButtonClick = onButtonClicked,
        modifier = modifier.padding(insets),
    )
}
