package publictransport.tickets.ui

import androidx.compose.runtime.Composable
import app.text.TextRef

/**
 * The ticket list item for a bought ticket: the title, subtitle and validity lines, the status as
 * the badge and the ticket icon; a past ticket is drawn as disabled. The action buttons (renew,
 * cancel) are shown while either is possible.
 */
@Composable
fun PublicTransportTicketListItem(
    title: String,
    subtitle: String,
    validity: String,
    status: TextRef?,
    isActive: Boolean,
    isRenewable: Boolean,
    isCancellable: Boolean,
    iconRes: Int,
    onRenewClick: () -> Unit,
    onCancelClick: () -> Unit,
    onClick: () -> Unit,
) = PublicTransportTicketListItem(
    nameText = title,
    descriptionText = subtitle,
    subtitleText = validity,
    badge = status,
    enabled = isActive,
    showStripe = isRenewable || isCancellable,
    priceIcon = iconRes,
    onPrimaryAction = onRenewClick,
    onSecondaryAction = onCancelClick,
    onClick = onClick,
)
