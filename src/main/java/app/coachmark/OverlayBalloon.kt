/*
 * Draws a coachmark balloon in Compose: a themed Balloon with a bold title, a message, and a
 * bottom row holding an optional subtitle and an action button. The public overload fills in the
 * button label from a string resource, leaves the subtitle out, and calls the private one that
 * lays out the content. Colours come from getThemeColors: onBalloon for the texts and
 * balloonAction for the button label.
 */
package app.coachmark

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.balloon.ArrowPosition
import app.balloon.Balloon
import app.text.TextRef
import app.text.compose.resolve
import app.theme.getThemeColors

@Composable
fun OverlayBalloon(
    title: TextRef,
    message: TextRef,
    arrow: ArrowPosition,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Delegates with the coachmark_button resource as the label, and the subtitle stays null, so
    // no left label is shown.
    OverlayBalloon(
        title = title,
        message = message,
        buttonText = TextRef.CREATOR.ofResource(R.string.coachmark_button),
        arrow = arrow,
        onButtonClick = onButtonClick,
        modifier = modifier,
    )
}

@Composable
private fun OverlayBalloon(
    title: TextRef,
    message: TextRef,
    buttonText: TextRef,
    arrow: ArrowPosition,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: TextRef? = null,
) {
    // The caller's modifier comes first in the chain, and the width is then capped at 80% of the
    // available space.
    Balloon(
        arrow = arrow,
        color = getThemeColors().balloonBackground,
        modifier = modifier.fillMaxWidth(0.8f),
        elevation = 2.dp,
    ) {
        // There is no bottom padding here, because the button's own 16dp bottom content padding
        // spaces the balloon's lower edge.
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The column arrangement spaces the title, message and row 12dp apart.
            Text(
                text = title.resolve(),
                color = getThemeColors().onBalloon,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = message.resolve(),
                color = getThemeColors().onBalloon,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Optional label on the left, button pushed to the right
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Drawn only when a subtitle is given.
                subtitle?.let {
                    Text(
                        text = it.resolve(),
                        color = getThemeColors().onBalloon,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // Takes all leftover width, so the button sits at the end even without a subtitle.
                Spacer(modifier = Modifier.weight(1f))
                // End padding is omitted so the label lines up with the column's 16dp end inset.
                TextButton(
                    onClick = onButtonClick,
                    contentPadding = PaddingValues(start = 16.dp, top = 16.dp, bottom = 16.dp),
                ) {
                    Text(
                        text = buttonText.resolve(),
                        color = getThemeColors().balloonAction,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }
    }
}
