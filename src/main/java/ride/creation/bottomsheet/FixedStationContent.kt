/*
 * Shows a centred title, a wheel of station names and a continue button, and passes every user
 * action to the caller through one onClick callback. Picking a station and pressing continue
 * arrive as different FixedStationEvent values, so the caller must remember the last picked
 * station itself.
 */
package ride.creation.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.poi.PoiLocation.AddressLocation
import app.ui.composables.RoundedFilledButton
import ride.creation.composables.WheelTextPicker
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

@Composable
internal fun FixedStationContent(
    stations: ImmutableList<AddressLocation>,
    onClick: (FixedStationEvent) -> Unit,
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)) {

        val text = stringResource(R.string.txt_fixed_station_picker)
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )

        // The names are mapped from stations in list order, so the index the wheel reports after
        // scrolling stops also indexes stations.
        WheelTextPicker(
            texts = stations.map { it.locationName }.toPersistentList(),
            onScrollFinished = {
                onClick(FixedStationEvent.StationClicked(stations[it]))
            })

        // This button only sends RetryClicked; the chosen station reaches the caller solely
        // through the wheel's scroll callback.
        RoundedFilledButton(
            text = stringResource(R.string.global_continue),
            modifier = Modifier.padding(top = 24.dp),
            onClick = { onClick(FixedStationEvent.RetryClicked) }
        )
    }

    // announce the picker title once when the content is first shown
    val view = LocalView.current
    // The string is resolved here during composition because stringResource is composable and
    // cannot be called inside the effect's coroutine.
    val announcement = stringResource(R.string.txt_fixed_station_picker)
    LaunchedEffect(Unit) {
        view.announceForAccessibility(announcement)
    }

}
