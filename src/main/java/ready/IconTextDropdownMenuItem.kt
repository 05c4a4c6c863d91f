/*
 * Draws one dropdown menu row with an image, an 8 dp gap and a text label, and passes taps
 * straight to the caller's onClick.
 */
package ready

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
fun IconTextDropdownMenuItem(
    icon: Painter,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    DropdownMenuItem(
        onClick = onClick,
        modifier = modifier,
    ) {
        // The image has a null contentDescription, so accessibility services skip it and only the
        // text label describes the row.
        Image(
            painter = icon,
            contentDescription = null,
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = text,
        )
    }
}
