/*
 * Holds two thin wrappers around Material's TextButton. One applies the theme's text-button
 * content color, a caller-supplied text style and a button role on its label. The other, for
 * dialogs, keeps Material's default colors and style.
 */
package app.ui.composables

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextButton as MaterialTextButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import app.theme.getThemeColors

@Composable
internal fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current,
    onClick: () -> Unit,
) {
    // Only the content color is overridden, so the background and disabled colors stay at
    // Material's text-button defaults.
    val textButtonContentColor = getThemeColors().textButtonContent
    MaterialTextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(
            contentColor = textButtonContentColor
        )
    ) {
        Text(
            text = text,
            modifier = Modifier.semantics(mergeDescendants = false) {
                role = Role.Button },
            style = textStyle
        )
    }
}

@Composable
internal fun TextButtonInDialog(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // No colors or style are passed, so dialog buttons look like plain Material text buttons
    // rather than the themed variant above.
    MaterialTextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
    ) {
        Text(
            text = text
        )
    }
}
