package app.ui.composables

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.getThemeColors

/**
 * The app's switch. A null onCheckedChange leaves the taps to the parent, for rows that toggle as a
 * whole.
 */
@Composable
fun ToggleSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = getThemeColors().switchColor,
            checkedTrackColor = getThemeColors().switchColor,
        )
    )
}
