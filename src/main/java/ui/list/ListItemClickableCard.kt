/*
 * Decorates a list item's modifier with a click target: 48dp tall, inset 24dp from the start,
 * announced to accessibility services as a button, and showing an unbounded circular ripple.
 */
package ui.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.Modifier
import androidx.compose.material.ripple

internal object ListItemClickableCard : ListItemClickDecorator {

    private val MinHeight = 48.dp
    private val StartPadding = 24.dp
    /**
     * A 24dp radius gives a 48dp circle, which matches the fixed height.
     */
    private val RippleRadius = 24.dp

    /**
     * height and padding come before clickable, so the click region and ripple start after the
     * 24dp inset and don't cover it.
     */
    override fun Modifier.applyClickable(
        onClick: () -> Unit
    ): Modifier = height(MinHeight)
        .padding(start = StartPadding)
        .clickable(
            interactionSource = null,
            indication = ripple(bounded = false, radius = RippleRadius),
            role = Role.Button,
            onClick = onClick,
        )

}
