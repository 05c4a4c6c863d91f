/*
 * Renders a settings row with a title, a toggle switch at the row's end, and a description below.
 * It holds no state of its own. The switch shows whatever checked value the caller passes and
 * reports taps through switchOnCheckedChange.
 */
package ui.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.text.TextRef
import app.text.compose.resolve
import app.theme.getThemeColors
import app.ui.composables.ToggleSwitch

/**
 * Style and color defaults are read from the current theme at composition time, and both colors
 * default to textPrimary.
 */
@Composable
fun ListItemSwitch(
    title: TextRef,
    description: TextRef,
    checked: Boolean,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = MaterialTheme.typography.body1,
    descriptionStyle: TextStyle = MaterialTheme.typography.body2,
    titleColor: Color = getThemeColors().textPrimary,
    descriptionColor: Color = getThemeColors().textPrimary,
    switchOnCheckedChange: (Boolean) -> Unit
) {
    // The caller's modifier applies to the whole item, not to the row or the texts.
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the title all the width the switch leaves, so a long title wraps
            // instead of pushing the switch out of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = title.resolve(),
                color = titleColor,
                style = titleStyle
            )
            ToggleSwitch(
                checked = checked,
                onCheckedChange = switchOnCheckedChange
            )
        }

        // The description sits outside the row, so it spans the full width under both the title
        // and the switch.
        Text(
            text = description.resolve(),
            color = descriptionColor,
            style = descriptionStyle
        )
    }
}
