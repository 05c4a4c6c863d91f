package app.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.getThemeColors

/**
 * A switch with a title and an optional subtitle next to it.
 * The whole row is clickable and toggles the switch when tapped.
 *
 * @param title The primary text, also used as click label.
 * @param checked The checked status of the switch.
 * @param modifier Modifier to be applied to the row.
 * @param subtitle Optional secondary text shown below the title.
 * @param style The text style of the title.
 * @param onCheckedChange Called with the toggled value when the row is clicked.
 */
@Composable
fun NamedSwitch(
    title: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    style: TextStyle = MaterialTheme.typography.bodyLarge,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = modifier
            .clickable(
                onClickLabel = title
            ) {
                // The negated value is only reported. The switch changes only when the caller
                // passes the new checked state back in.
                onCheckedChange(!checked)
            }
            .semantics {
                // Accessibility services announce the whole row as a switch, since the row, not
                // the switch, takes the click.
                role = Role.Switch
            }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight gives the texts all remaining width, so long titles wrap while the switch keeps
        // its place at the end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = title, style = style)
            // The spacer is added only with a subtitle, so a title-only row has no trailing gap.
            if (subtitle != null) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodyMedium,
                    color = getThemeColors().textSecondary
                )
            }
        }
        ToggleSwitch(
            checked = checked,
            onCheckedChange = null, // null because the row itself handles the click
            modifier = Modifier.padding(start = 8.dp)
        )
    }
}
