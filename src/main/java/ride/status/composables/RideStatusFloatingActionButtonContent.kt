/*
 * Draws the map buttons that float over a ride status screen inside a BoxScope. A nav menu or back
 * button goes top-start, a share button goes top-end, and a bottom-end row holds the
 * edit-passengers and my-location buttons, shifted vertically by offsetY. Each click sends one
 * RideStatusEvent to onEvent, so the caller handles every action. All public buttons delegate to
 * the private MapFloatingActionButton, which fixes padding, size, icon size and default theme
 * colours.
 */
package ride.status.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import brand.BrandDrawableIds
import app.ui.composables.FloatingActionButton
import app.resources.AppResourceIds
import ridestatus.DrawableIds
import app.ride.view.RideStatusEvent
import app.ride.view.StringIds
import app.theme.getThemeColors

@Composable
internal fun BoxScope.RideStatusFloatingActionButtonContent(
    showNavMenu: Boolean,
    showBack: Boolean,
    showShare: Boolean,
    showEditPassengers: Boolean,
    showMyLocation: Boolean,
    offsetY: Int,
    modifier: Modifier = Modifier,
    onEvent: (RideStatusEvent) -> Unit
) {

    // The nav menu and back buttons get the same TopStart alignment and status bar padding, so
    // they share one spot when both flags are true.
    if (showNavMenu) {
        NavMenuFloatingActionButton(
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding(),
            onClick = { onEvent(RideStatusEvent.NavMenu) }
        )
    }

    if (showBack) {
        BackFloatingActionButton(
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding(),
            onClick = { onEvent(RideStatusEvent.Back) }
        )
    }

    if (showShare) {
        ShareFloatingActionButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding(),
            onClick = { onEvent(RideStatusEvent.Share) }
        )
    }

    // The caller's modifier reaches only this row, not the top buttons. The lambda form of offset
    // applies offsetY in pixels at placement time, so changing it moves the row without
    // remeasuring; offsetY = -100 lifts the row 100 px.
    Row(
        modifier = modifier
            .align(Alignment.BottomEnd)
            .wrapContentSize()
            .offset { IntOffset(0, offsetY) }
    ) {
        // This button appears and disappears at once, unlike my location. The Row places it to the
        // left of the my-location button.
        if (showEditPassengers) {
            EditPassengersFloatingActionButton(
                onClick = { onEvent(RideStatusEvent.EditPassengers) }
            )
        }

        // My location animates in and out instead of vanishing. Because it is last in a row
        // anchored at BottomEnd, the row grows or shrinks leftward as it enters or leaves.
        AnimatedVisibility(
            visible = showMyLocation
        ) {
            MyLocationFloatingActionButton(
                onClick = { onEvent(RideStatusEvent.MyLocation) }
            )
        }
    }

}

@Composable
fun MyLocationFloatingActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    MapFloatingActionButton(
        iconRes = DrawableIds.myLocation,
        contentDescriptionRes = AppResourceIds.myLocation,
        modifier = modifier,
        onClick = onClick
    )
}

@Composable
fun EditPassengersFloatingActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Overrides the default fab colours with the highlighted theme pair, so this button looks
    // different from the other map buttons.
    MapFloatingActionButton(
        iconRes = DrawableIds.editPassengers,
        contentDescriptionRes = AppResourceIds.editPassengers,
        modifier = modifier,
        containerColor = getThemeColors().highlightedFabContainer,
        contentColor = getThemeColors().highlightedFabContent,
        onClick = onClick
    )
}

@Composable
fun NavMenuFloatingActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    MapFloatingActionButton(
        iconRes = BrandDrawableIds.navMenu,
        contentDescriptionRes = AppResourceIds.navMenu,
        modifier = modifier,
        onClick = onClick
    )
}

@Composable
fun BackFloatingActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    MapFloatingActionButton(
        iconRes = DrawableIds.back,
        contentDescriptionRes = AppResourceIds.back,
        modifier = modifier,
        onClick = onClick
    )
}

@Composable
fun ShareFloatingActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Unlike the other buttons, this one takes its description from StringIds rather than
    // AppResourceIds.
    MapFloatingActionButton(
        iconRes = DrawableIds.share,
        contentDescriptionRes = StringIds.share,
        modifier = modifier,
        onClick = onClick
    )
}

/**
 * A null contentDescriptionRes leaves the icon with no content description. The default colours
 * are read from the theme on each call.
 */
@Composable
private fun MapFloatingActionButton(
    iconRes: Int,
    contentDescriptionRes: Int?,
    modifier: Modifier = Modifier,
    containerColor: Color = getThemeColors().fabContainer,
    contentColor: Color = getThemeColors().fabContent,
    onClick: () -> Unit
) {
    // Padding comes before size, so each button takes an 80dp square of layout (16dp on every
    // side) around a 48dp button.
    FloatingActionButton(
        onClick,
        true,
        modifier
            .padding(16.dp)
            .size(48.dp),
        backgroundColor = containerColor,
        contentColor = contentColor
    ) {
        // The icon is sized to 24dp inside the 48dp button.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescriptionRes?.let { stringResource(it) },
            modifier = Modifier.size(24.dp)
        )
    }
}
