package ui.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.text.TextRef

/**
 * Form of ListItemSwitch with a subtitle: the subtitle is the description, and switchTextColor
 * colors the title.
 */
@Composable
fun ListItemSwitch(
    title: TextRef,
    subtitle: TextRef,
    checked: Boolean,
    switchTextColor: Color,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
) = ListItemSwitch(
    title = title,
    description = subtitle,
    checked = checked,
    modifier = modifier,
    titleColor = switchTextColor,
    switchOnCheckedChange = onCheckedChange,
)
