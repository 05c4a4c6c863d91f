/*
 * Draws a list section header: the TextRef title is resolved, upper-cased and shown bold in
 * caption style, at the top start of a box padded 16 dp.
 */
package purchases.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.text.TextRef
import app.text.compose.resolve
import app.theme.AppTheme

@Composable
fun HeaderItem(title: TextRef) {
    Box(
        modifier = Modifier.padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // uppercase() without a locale follows invariant rules, so "receipts" becomes "RECEIPTS"
        // whatever the device language.
        Text(
            text = title.resolve().uppercase(),
            color = AppTheme.colors.onSurface,
            style = MaterialTheme.typography.caption.copy(fontWeight = FontWeight.Bold),
        )
    }
}

/** [HeaderItem] under the name the purchases list calls it by. */
@Composable
fun headerItem(title: TextRef) = HeaderItem(title)
