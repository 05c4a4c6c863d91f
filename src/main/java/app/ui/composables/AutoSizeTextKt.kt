package app.ui.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * A text composable that scales its content down when it overflows vertically.
 * The provided [style] is the starting (maximum) style; the font size shrinks by 10%
 * on every layout pass in which the text still overflows its height.
 *
 * @param text The text to be displayed.
 * @param style The maximum text style (size, weight, font).
 * @param modifier The Modifier to be applied to the Text.
 * @param maxLines The maximum number of lines.
 * @param color The text color.
 */
@Composable
fun AutoSizeHeightText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    color: Color = Color.Unspecified
) {
    // Holds the current text style, starting with the desired maximum style
    val textStyle = remember(text, style) { mutableStateOf(style) }

    // The style lives in state so that each overflowing layout can store a smaller size and
    // trigger another layout. remember is keyed on text and style, so a later change to either
    // starts again from the given style.
    Text(
        text = text,
        modifier = modifier,
        style = textStyle.value,
        color = color,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.didOverflowHeight) {
                // Read the stored style, not the parameter, so reductions compound: 20sp, then
                // 18sp, then 16.2sp.
                val currentStyle = textStyle.value
                val currentLogicalSize = currentStyle.fontSize
                // Writing state here causes recomposition and a new layout, repeating until the
                // height no longer overflows.
                textStyle.value = currentStyle.copy(
                    fontSize = currentLogicalSize * 0.9
                )
            }
        }
    )
}

/**
 * A text composable that scales its content down when it overflows horizontally.
 * It starts measuring with the provided [style] as maximum size, the same way as [AutoSizeHeightText]
 * but with respect to width on a single line.
 */
@Composable
fun AutoSizeWidthText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified
) {
    val textStyle = remember(text, style) { mutableStateOf(style) }

    // One line with no soft wrapping makes long text report width overflow instead of breaking
    // onto more lines.
    Text(
        text = text,
        modifier = modifier,
        style = textStyle.value,
        color = color,
        maxLines = 1,         // Single line, so only the width can overflow
        softWrap = false,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.didOverflowWidth) {
                val currentStyle = textStyle.value
                val currentLogicalSize = currentStyle.fontSize
                // Same 10% step as the height variant, e.g. 16sp becomes 14.4sp, then 12.96sp.
                textStyle.value = currentStyle.copy(
                    fontSize = currentLogicalSize * 0.9
                )
            }
        }
    )
}
