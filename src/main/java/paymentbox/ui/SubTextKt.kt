/*
 * Draws one short secondary line of text that can be tapped only when a click handler is supplied,
 * and uses the link colour in that case.
 */
package paymentbox.ui

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.getThemeColors

@Composable
fun SubText(
    text: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    val textLength = text.count()
    // An empty string draws nothing at all, so no blank element is laid out.
    if (textLength > 0) {
        // With a null onClick the clickable stays disabled and taps do nothing; the safe call
        // guards the handler anyway.
        Text(
            modifier = modifier.clickable(enabled = onClick != null, role = Role.Button) { onClick?.invoke() },
            text = text,
            color = resolveColor(onClick),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Normal)
        )
    }
}

// Clickable sub texts are shown in the link colour.
@Composable
private fun resolveColor(onClick: (() -> Unit)?): Color =
    if (onClick != null) getThemeColors().textLink else getThemeColors().textSecondary
