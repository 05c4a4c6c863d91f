/*
 * Shows a confirmation dialog before a payment method is removed, naming it in the message.
 * Confirming calls onDeleteConfirmed. Both the dismiss button and an outside dismiss request call
 * onDismissRequest.
 */
package payments.overview.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.AppResourceIds
import app.ui.composables.TextAlertDialog
import app.ui.event.EventStrings

@Composable
fun DeletePaymentMethodDialog(
    toBeDeletedTitle: String,
    onDeleteConfirmed: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    TextAlertDialog(
        onDismissRequest = onDismissRequest,
        title = stringResource(AppResourceIds.deleteDialogTitle),
        text = stringResource(
            id = EventStrings.deleteMessage,
            toBeDeletedTitle
        ),
        confirmButtonText = stringResource(AppResourceIds.deleteButtonLabel),
        dismissButtonText = stringResource(EventStrings.dismissLabel),
        onClickDismissButton = onDismissRequest,
        onClickConfirmButton = onDeleteConfirmed,
        modifier = modifier
    )
}
