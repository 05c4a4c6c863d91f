/*
 * Draws a stateless stepper: a rounded, outlined row holding a minus icon, the current value and a
 * plus icon, with thin dividers between them. The caller owns value and must change it inside
 * onAddToValue or onSubtractFromValue, or the shown number stays the same. No bounds are checked
 * here, so any Int, including negatives, is shown as given. The outline, icon tint and divider
 * colour all come from getThemeColors().outline().
 */
package app.ui.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.AppResourceIds
import app.theme.getThemeColors

@Composable
fun Counter(
    value: Int,
    onAddToValue: () -> Unit,
    onSubtractFromValue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes before border, so the 8dp vertical space sits outside the outline.
    // width(IntrinsicSize.Min) sizes the row to the narrowest width its children allow.
    Row(
        modifier = modifier
            .padding(vertical = 8.dp)
            .border(
                width = 1.dp,
                color = getThemeColors().outline(),
                shape = RoundedCornerShape(4.dp)
            )
            .width(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clickable is applied before padding, so the 12dp padding is part of the tap area and
        // gives a larger target than the icon alone.
        Icon(
            modifier = Modifier
                .clickable(onClick = onSubtractFromValue)
                .padding(12.dp),
            imageVector = Icons.Filled.Remove,
            contentDescription = stringResource(AppResourceIds.subtractDescription),
            tint = getThemeColors().outline()
        )
        // The 1dp width and fillMaxHeight make the divider a thin vertical line stretched to the
        // row's height.
        Divider(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight(),
            color = getThemeColors().outline(),
        )
        // The value is shown with toString(), so -3 appears as "-3", and the text gets 20dp of
        // space on each side.
        Text(
            modifier = Modifier
                .padding(horizontal = 20.dp),
            text = value.toString(),
            style = MaterialTheme.typography.h5,
        )
        Divider(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight(),
            color = getThemeColors().outline(),
        )
        // This mirrors the minus icon, but it is tied to onAddToValue.
        Icon(
            modifier = Modifier
                .clickable(onClick = onAddToValue)
                .padding(12.dp),
            imageVector = Icons.Filled.Add,
            contentDescription = stringResource(AppResourceIds.addDescription),
            tint = getThemeColors().outline()
        )
    }
}
