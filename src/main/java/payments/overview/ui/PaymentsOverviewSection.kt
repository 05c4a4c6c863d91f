/*
 * Lays out one payment section as a column: an uppercased header, an empty-state line when the
 * section has no items, one entry row per item, and an outlined action button. Delete clicks from
 * the rows go straight up through onDeleteClick. The button first logs the section's analytics
 * event, if it has one, and then passes the section's own onButtonClicked event to
 * onActionButtonClicked. The header, empty text and button get 16dp horizontal padding here, but
 * the entry rows get none from this column.
 */
package payments.overview.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.event.CheckoutEvent as ButtonAction
import app.ui.event.CheckoutEvent.OnDeleteItemClicked
import app.payment5.PaymentItem
import app.payment5.PaymentSection
import app.text.TextRef
import app.text.compose.resolve
import app.theme.themeColors
import tracking.logEvent
import java.util.Locale

@Composable
fun PaymentsOverviewSection(
    section: PaymentSection,
    onDeleteClick: (OnDeleteItemClicked) -> Unit,
    modifier: Modifier = Modifier,
    onActionButtonClicked: (ButtonAction) -> Unit
) {
    Column(modifier = modifier) {
        // Header Text
        Header(text = section.title, modifier = Modifier.padding(horizontal = 16.dp))
        Spacer(modifier = Modifier.height(16.dp))

        // Empty state, or the list of payment entries
        if (section.items.isEmpty()) {
            EmptyState(
                text = section.emptyStateText,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }

        // On an empty list this loop runs zero times, so either the empty state or the entries
        // render, never both.
        section.items.forEach {
            PaymentEntry(
                paymentEntry = it,
                onTrailingElementClicked = onDeleteClick,
            )
        }

        // Action button
        Spacer(modifier = Modifier.height(8.dp))
        // This is the private Button below, not a Material one, so it uses that composable's
        // default padding and shape.
        Button(
            text = section.buttonText,
            icon = section.buttonIcon,
            modifier = Modifier.padding(horizontal = 16.dp),
            onClick = {
                handleActionClick(section, onActionButtonClicked)
            }
        )
    }
}

/**
 * The event is logged before the handler runs, so logging never depends on what the handler does.
 * A null analyticsEvent skips only the logging. The event is still forwarded.
 */
private fun handleActionClick(
    section: PaymentSection,
    onActionButtonClicked: (ButtonAction) -> Unit
) {
    section.onButtonClicked.analyticsEvent?.let {
        logEvent(
            event = it
        )
    }
    onActionButtonClicked(section.onButtonClicked)
}

@Composable
private fun Header(text: TextRef, modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = text.resolve().uppercase(Locale.ROOT),
        style = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.Bold),
        color = themeColors.textPrimary,
    )
}

@Composable
private fun EmptyState(text: TextRef, modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = text.resolve(),
        style = MaterialTheme.typography.body1,
        color = themeColors.textPrimary
    )
}

/**
 * Callers here set only text, icon, modifier and onClick. The padding defaults to 16dp
 * horizontally and 8dp vertically, with 8dp rounded corners.
 */
@Composable
private fun Button(
    text: TextRef,
    icon: ImageVector,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    shape: Shape = RoundedCornerShape(8.dp),
    onClick: () -> Unit
) {
        OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        contentPadding = contentPadding
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = themeColors.textPrimary
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text.resolve(),
            style = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.Bold),
            color = themeColors.textAccent
        )
    }
}
