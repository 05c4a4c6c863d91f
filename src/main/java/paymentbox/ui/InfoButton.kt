/*
 * Shows a Material outlined info icon inside a clickable icon button, handing the caller's
 * modifier and click handler straight to IconButton; the icon has no content description.
 */
package paymentbox.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun InfoButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
    }
}
