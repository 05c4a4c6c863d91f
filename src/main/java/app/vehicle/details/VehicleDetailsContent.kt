/*
 * Draws the vehicle details screen from a VehicleDetailsState and passes user choices up through
 * onAction instead of acting on them. The close button sends Navigate in every state. Loading
 * shows a spinner. Ready shows the shuttle name, the vehicle fields that are present and, while
 * the state asks for it, the call dialog, whose confirm button closes it and then sends Refresh.
 * Snackbar text comes in separately through messages, collected for as long as the composable
 * stays in composition.
 */
package app.vehicle.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.contract.Loader
import app.feed.IconRes
import app.feed.VehicleDetailsState
import app.text.TextRef
import app.text.compose.resolve
import com.dormeria.passenger.R
import kotlinx.coroutines.flow.Flow

/**
 * The vehicle's name and details. Text messages from messages are shown in the snackbar; the
 * call dialog shows while showCallDriverDialog holds, and confirming it requests the call.
 */
@Composable
fun VehicleDetailsContent(
    state: VehicleDetailsState,
    snackbarHostState: SnackbarHostState,
    messages: Flow<Any?>,
    onDialogDismissed: () -> Unit,
    onAction: (VehicleDetailsAction) -> Unit,
) {
    val context = LocalContext.current
    // Keyed on Unit, the collection starts once and is not restarted when a later recomposition
    // passes a different messages flow; it is cancelled when the composable leaves composition.
    LaunchedEffect(Unit) {
        // The view model's event queue hands each message in a Loader: its value is shown, then it is consumed.
        messages.collect { message ->
            if (message is Loader) {
                (message.value as? TextRef)?.let { snackbarHostState.showSnackbar(it.resolve(context)) }
                // Each Loader is consumed whether or not its value is a TextRef, and only after
                // showSnackbar returns, which suspends until the snackbar is dismissed or times
                // out.
                message.load()
            }
        }
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        IconButton(onClick = { onAction(VehicleDetailsAction.Navigate) }) {
            Icon(painterResource(IconRes.close), stringResource(R.string.back))
        }
        when (state) {
            VehicleDetailsState.Loading -> CircularProgressIndicator()
            is VehicleDetailsState.Ready -> {
                state.shuttleName?.let { Text(it.resolve()) }
                with(state.vehicleDetails) {
                    // Null fields are dropped, so a vehicle with only driverName and licensePlate
                    // set draws two lines, each with 8 dp of padding above it.
                    listOfNotNull(shuttleModel, driverName, licensePlate, fuelType, operatorInfo)
                        .forEach { Text(it, Modifier.padding(top = 8.dp)) }
                }
                if (state.showCallDriverDialog) {
                    AlertDialog(
                        onDismissRequest = onDialogDismissed,
                        text = { Text(stringResource(R.string.vehicle_call_driver_hint)) },
                        confirmButton = {
                            TextButton(onClick = {
                                onDialogDismissed()
                                onAction(VehicleDetailsAction.Refresh)
                            }) { Text(stringResource(R.string.vehicle_call_driver)) }
                        },
                        dismissButton = {
                            TextButton(onClick = onDialogDismissed) { Text(stringResource(android.R.string.cancel)) }
                        },
                    )
                }
            }
        }
    }
}
