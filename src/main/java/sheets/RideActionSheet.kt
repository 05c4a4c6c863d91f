package sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.text.TextRef

/**
 * The ride's menu: a bottom sheet, shown while [visible] is true, that lists the actions the ride
 * status screen offers (share, edit passengers, cancel). An action closes the sheet before it runs;
 * a null action is left out of the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RideActionSheet(
    rideId: String,
    visible: State<Boolean>,
    onMessage: (TextRef) -> Unit,
    onClose: () -> Unit,
    onShare: (() -> Unit)? = null,
    onEditPassengers: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
) {
    if (!visible.value) return
    ModalBottomSheet(onDismissRequest = onClose) {
        listOfNotNull(
            onShare?.let { R.string.ride_share_title to it },
            onEditPassengers?.let { R.string.edit_passengers to it },
            onCancel?.let { R.string.cancel_ride to it },
        ).forEach { (label, action) ->
            ListItem(
                headlineContent = { Text(stringResource(label)) },
                modifier = Modifier.clickable {
                    onClose()
                    action()
                },
            )
        }
        ListItem(
            headlineContent = { Text(stringResource(R.string.common_action_cancel)) },
            modifier = Modifier.navigationBarsPadding().clickable { onClose() },
        )
    }
}
