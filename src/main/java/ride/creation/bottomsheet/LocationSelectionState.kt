package ride.creation.bottomsheet

import android.content.Context
import androidx.compose.runtime.Composable
import app.brand.GoogleBrand
import app.text.TextRef
import prebooking.InputState
import prebooking.LocationState
import prebooking.LocationState.LocationReadyState

/** The ready state under the names the location selection content reads. */
internal val LocationReadyState.imageVector: Int
    get() = when (this) {
        is LocationReadyState.Departure -> GoogleBrand.departureIcon
        is LocationReadyState.Arrival -> GoogleBrand.arrivalIcon
    }

internal val LocationReadyState.text: TextRef get() = locationText

internal val LocationReadyState.textState: InputState get() = locationTextState

internal val LocationReadyState.isEnabled: Boolean get() = locationSelectionEnabled

internal val LocationReadyState.buttonStyle: Boolean get() = confirmButtonEnabled

/** The event of a tap on the location field. */
internal val LocationReadyState.cancelActionId: LocationSelectionEvent
    get() = when (this) {
        is LocationReadyState.Departure -> LocationSelectionEvent.OriginForm
        is LocationReadyState.Arrival -> LocationSelectionEvent.DestinationForm
    }

/** The event of a tap on the confirm button. */
internal val LocationReadyState.buttonActionId: LocationSelectionEvent
    get() = when (this) {
        is LocationReadyState.Departure -> LocationSelectionEvent.OriginNext
        is LocationReadyState.Arrival -> LocationSelectionEvent.DestinationNext
    }

/** The text resolved with [context], as the accessibility announcement reads it. */
internal fun TextRef.convert(context: Context): String = resolve(context)

/**
 * [LocationSelectionContent] reporting its taps as [LocationSelectionEvent]s; every id the
 * content reports is one of the events above.
 */
@Composable
fun LocationSelectionContent(
    state: LocationState,
    onEvent: (LocationSelectionEvent) -> Unit,
) = LocationSelectionContent(state, onClick = { onEvent(it as LocationSelectionEvent) })
