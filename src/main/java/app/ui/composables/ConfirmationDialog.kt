/*
 * Renders a confirmation dialog in Compose: a Dialog window holding a rounded surface, with a
 * column of an icon, three texts and one full-width button inside. Text references are resolved
 * during composition, and colors come from the theme's color set. Both callbacks only reach the
 * caller. Nothing here hides the dialog, so it stays shown until the caller stops composing it.
 */
package app.ui.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.text.TextRef
import app.theme.getThemeColors
import app.text.compose.resolve

/**
 * A dialog asking the user to confirm: an optional icon (0 for none), the title, a message and a
 * longer content text, and one button labelled firstText that runs onFirstAction. Leaving the
 * dialog by back or an outside tap runs onSecondAction.
 */
@Composable
fun ConfirmationDialog(
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
    firstText: TextRef,
    title: TextRef,
    message: TextRef,
    content: TextRef,
    @DrawableRes iconRes: Int,
) {
    // onSecondAction is wired only here, so no visible button runs it.
    Dialog(onDismissRequest = onSecondAction) {
        // The surface has 16 dp corners around 24 dp of inner padding, and the column adds 16 dp
        // between each pair of children.
        Surface(shape = RoundedCornerShape(16.dp), color = getThemeColors().surface) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // A nonzero iconRes must name a drawable that painterResource can load.
                if (iconRes != 0) {
                    // With no content description, screen readers skip this icon as decorative.
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        tint = getThemeColors().onSurface
                    )
                }
                Text(
                    text = title.resolve(),
                    color = getThemeColors().textPrimary,
                    style = MaterialTheme.typography.headlineSmall
                )
                Text(
                    text = message.resolve(),
                    color = getThemeColors().textPrimary,
                    style = MaterialTheme.typography.bodyLarge
                )
                // The content text uses the secondary text color and a smaller style, which sets
                // it below the message.
                Text(
                    text = content.resolve(),
                    color = getThemeColors().textSecondary,
                    style = MaterialTheme.typography.bodyMedium
                )
                TextButton(onClick = onFirstAction, modifier = Modifier.fillMaxWidth()) {
                    Text(text = firstText.resolve(), color = getThemeColors().textButton)
                }
            }
        }
    }
}
