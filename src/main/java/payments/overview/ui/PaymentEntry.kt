/*
 * Renders one payment item as a list row with a title, plus a subtitle and a trailing slot only
 * when the item supplies them. The trailing slot is either a red delete icon or plain text.
 * Tapping the icon logs the click event's analytics event, if there is one, and then passes the
 * event to onDeleteClicked.
 */
package payments.overview.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.event.CheckoutEvent.OnDeleteItemClicked as PaymentAction
import app.payment5.PaymentItem
import app.text.TextRef
import app.text.compose.resolve
import app.theme.AppTheme
import tracking.logEvent
import ui.list.ListItemClickDecorator
import ui.list.ListItemLayout

@Composable
fun PaymentEntry(item: PaymentItem, modifier: Modifier = Modifier, onDeleteClicked: (PaymentAction) -> Unit) {
    ListItemLayout(
        modifier = modifier
            .fillMaxWidth(),
        icon = item.icon,
        title = {
            Title(value = item.title)
        },
        subtitle = item.subtitle?.let { subtitle ->
            {
                Subtitle(value = subtitle)
            }
        },
        trailing = item.trailingValue?.let { trailingValue ->
            { TrailingElement(trailingValue, onDeleteClicked) }
        },
    )
}

@Composable
private fun Subtitle(value: TextRef) {
    Text(
        text = value.resolve(),
        color = AppTheme.colors.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
private fun Title(value: TextRef) {
    Text(
        text = value.resolve(),
        color = AppTheme.colors.onSurface,
        style = MaterialTheme.typography.bodyLarge,
    )
}

@Composable
private fun ListItemClickDecorator.TrailingElement(trailingValue: PaymentItem.TrailingValue, onDeleteClicked: (PaymentAction) -> Unit) {
        when (trailingValue) {
            is PaymentItem.TrailingValue.DeleteIcon -> {
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = null,
                    // The list item decorator makes the icon clickable
                    modifier = decorate(Modifier) {
                        // Logging comes before the callback. A null analyticsEvent skips logging,
                        // but the delete callback still fires.
                        trailingValue.clickEvent.analyticsEvent?.let { logEvent(it) }
                        onDeleteClicked.invoke(trailingValue.clickEvent)
                    },
                    tint = AppTheme.colors.error,
                )
            }
            is PaymentItem.TrailingValue.Text -> {
                // Text trailing values use the same color and style as Title, so they read as part
                // of the main line.
                Text(
                    text = trailingValue.value.resolve(),
                    color = AppTheme.colors.onSurface,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
}
