package ride.status.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.ride.view.RideStatusEvent

/**
 * The buttons over the ride status map, in the order RideStatusContent passes them: the
 * floating action buttons of [RideStatusFloatingActionButtonContent], moved up by [offsetY].
 */
@Composable
internal fun BoxScope.RideStatusMapButtons(
    showMyLocation: Boolean,
    showNavMenu: Boolean,
    showBack: Boolean,
    showShare: Boolean,
    showEditPassengers: Boolean,
    offsetY: Int,
    onClick: (RideStatusEvent) -> Unit,
) = RideStatusFloatingActionButtonContent(
    showNavMenu,
    showBack,
    showShare,
    showEditPassengers,
    showMyLocation,
    offsetY,
    onEvent = onClick,
)
