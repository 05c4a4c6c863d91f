/*
 * Shows field text as dash-separated groups of four by way of formatGrouped, while the cursor
 * mapping converts offsets between the stored text and the shown text.
 */
package app.lorveria

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping as ComposeOffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class GroupedTextTransformation : VisualTransformation {
    private fun groupDigits(s: String): String {
        return s.formatGrouped()
    }

    override fun filter(text: AnnotatedString): TransformedText {
        return TransformedText(
            text = AnnotatedString(groupDigits(text.text)),
            offsetMapping = OffsetMapping()
        )
    }

    // Maps offsets between the raw text and the text with a dash after every four characters.
    private class OffsetMapping : ComposeOffsetMapping {
        override fun transformedToOriginal(offset: Int): Int {
            // Every five shown positions hold one dash, so shown offset 10 maps to 10 - 2 = 8.
            return offset - offset / 5
        }

        override fun originalToTransformed(offset: Int): Int {
            return when {
                offset < 5 -> offset
                // Offset 5 becomes 6 and 16 becomes 19. Offsets up to 4 keep their place, which
                // leaves the cursor before a dash, and the shown text never exceeds 19 characters.
                offset < 17 -> offset + (offset - 1) / 4
                else -> 19
            }
        }
    }
}
