package app.vehicle.details

import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.feed.IconRes
import app.feed.VehicleDetailsState
import com.dormeria.passenger.R

/**
 * The call-driver button, shown only while a ready ride allows the call; a tap asks for the call
 * dialog through onSheetExpanded(true).
 */
@Composable
fun VehicleDetailsFabContent(
    content: VehicleDetailsState,
    onSheetExpanded: (Boolean) -> Unit,
) {
    if (content is VehicleDetailsState.Ready && content.requestCallVisible) {
        ExtendedFloatingActionButton(
            text = { Text(stringResource(R.string.vehicle_call_driver)) },
            icon = { Icon(painterResource(IconRes.driver), null) },
            onClick = { if (content.requestCallButtonEnabled) onSheetExpanded(true) },
        )
    }
}
