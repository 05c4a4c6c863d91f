/*
 * Renders text as a link whose look and behaviour change with its inputs. When the context reports
 * accessibility enabled, the text is underlined. When onClick is non-null, the text becomes
 * clickable with a localized click label and is given the button role. When onClick is null, the
 * result is plain colored text with no click handling and no role.
 */
package app.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.resources.AppResourceIds
import app.theme.getThemeColors
import app.ui.isAccessibilityEnabled

@Composable
fun Link(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    color: Color = getThemeColors().link,
    onClick: (() -> Unit)?,
) {
    val context = LocalContext.current
    // Underline the link when accessibility is enabled
    val finalTextStyle = if (context.isAccessibilityEnabled()) {
        textStyle.copy(textDecoration = TextDecoration.Underline)
    } else {
        textStyle
    }
    // stringResource is a composable call, so the click label is looked up only in the branch
    // where it is used.
    val clickableModifier = if (onClick != null) {
        val clickLabel = stringResource(AppResourceIds.link_click_label)
        modifier.clickable(onClickLabel = clickLabel, onClick = onClick)
    } else {
        modifier
    }
    Text(
        text = text,
        modifier = clickableModifier.semantics {
            // Only a clickable link is announced as a button
            if (onClick != null) {
                role = Role.Button
            }
        },
        color = color,
        style = finalTextStyle,
    )
}
