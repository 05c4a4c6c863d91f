/*
 * Shows a selection list with one clickable row for each entry in model.items, in list order,
 * followed by a close button. Tapping a row logs that item's analytics event when there is one,
 * then passes the item's click event to onActionButtonClicked. The close button calls
 * onCloseClicked directly and logs nothing.
 */
package payments.overview.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.event.CheckoutEvent as SelectionAction
import app.payment5.SelectionItem
import app.resources.AppResourceIds
import app.text.compose.resolve
import app.theme.AppTheme
import app.theme.defaultTextButtonStyle
import app.ui.composables.TextButton
import app.ui.event.ViewState
import tracking.logEvent

@Composable
fun SelectionContent(
    model: ViewState.SelectionMode,
    onActionButtonClicked: (SelectionAction) -> Unit,
    modifier: Modifier = Modifier,
    onCloseClicked: () -> Unit,
) {
    // If items is empty, only the close button is shown.
    Column(modifier = modifier) {
        model.items.forEach {
            // Each row gets its own fillMaxWidth modifier. The caller's modifier applies only to
            // the Column.
            SelectionEntry(
                modifier = Modifier.fillMaxWidth(),
                item = it,
                onSelectionEntryClicked = onActionButtonClicked
            )
        }

        TextButton(
            text = stringResource(id = AppResourceIds.close),
            textStyle = defaultTextButtonStyle,
            onClick = onCloseClicked
        )
    }
}

@Composable
private fun SelectionEntry(item: SelectionItem, modifier: Modifier = Modifier, onSelectionEntryClicked: (SelectionAction) -> Unit) {
    // The whole row is the click target, so tapping the icon or the text has the same effect.
    Row(modifier = modifier
        .clickable(onClick = {
            item.clickEvent.analyticsEvent?.also {
                // A null analyticsEvent skips logging, but the selection callback is still
                // invoked.
                logEvent(it)
            }
            onSelectionEntryClicked.invoke(item.clickEvent)
        }),
        verticalAlignment = Alignment.CenterVertically) {
        // Padding comes before size, so the 24dp icon takes 72dp of width (24 plus 24 on each
        // side) and 56dp of height (24 plus 16 above and below).
        Icon(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp).size(24.dp),
            imageVector = item.icon,
            tint = AppTheme.colors.onSurfaceVariant,
            contentDescription = null
        )
        // In a Row, fillMaxWidth takes only the width left after the icon, and the 16dp end
        // padding keeps the text off the edge.
        Text(
            modifier = Modifier.padding(end = 16.dp).fillMaxWidth(),
            text = item.title.resolve(),
            color = AppTheme.colors.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
