/*
 * Draws a list row with an icon, an optional overline and a headline, then a light-gray divider
 * indented 72 dp. The divider sits flush under the row when both texts measure as one line, and
 * drops 12 dp otherwise.
 */
package search.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import extensions.toPixelsFloat
import ui.list.ListItemWithResource

@Composable
fun ListItemWithDivider(
    mainText: String,
    supportingText: String?,
    iconRes: Int,
    modifier: Modifier = Modifier,
    trackingState: (@Composable RowScope.() -> Unit)? = null,
) {
    Column {
        ListItemWithResource(
            modifier = modifier,
            iconRes = iconRes,
            overlineContent = supportingText?.let { @Composable { Text(text = supportingText) } },
            isExpressive = true,
            trackingState = trackingState,
            headlineContent = { Text(text = mainText) },
        )
        // Trailing tracking content takes 50 dp of width, so whether it is present is passed to
        // the measurement.
        val isExpressiveSingleLine = mainText.isSingleLine(isExpressive = trackingState != null)
        val isOverlineSingleLine = supportingText?.isSingleLine(isExpressive = trackingState != null)
        // A null supportingText gives null, which counts as single-line here; only a measured
        // false adds the 12 dp padding.
        val topPadding = if (isExpressiveSingleLine && isOverlineSingleLine != false) 0.dp else 12.dp
        Divider(
            modifier = Modifier.padding(start = 72.dp, top = topPadding),
            color = Color.LightGray,
            thickness = 0.5.dp,
        )
    }
}

@Composable
private fun String.isSingleLine(isExpressive: Boolean): Boolean {
    val configuration = LocalConfiguration.current
    val horizontalPadding = 24.dp + 64.dp
    // Extra room taken by the trailing content, if any
    val badgeIconWidth = (if (isExpressive) 50 else 0).dp

    // Example: a 360 dp screen with a badge leaves 360 - (88 + 50) = 222 dp for the text.
    val screenWidth = configuration.screenWidthDp - (horizontalPadding + badgeIconWidth).value
    val screenWidthPixels = screenWidth.toPixelsFloat().toInt()

    val density = LocalDensity.current
    val fontFamilyResolver = LocalFontFamilyResolver.current

    val veryLongTextResult = Paragraph(
        text = this,
        style = MaterialTheme.typography.body2,
        constraints = Constraints(maxWidth = screenWidthPixels),
        density = density,
        fontFamilyResolver = fontFamilyResolver,
    )
    return veryLongTextResult.lineCount == 1
}
