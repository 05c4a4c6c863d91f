/*
 * Map overlay controls: a three-slot layout for placing buttons over a map, and round 40 dp
 * floating buttons for back, menu and position. Each button logs its optional analytics event and
 * then sends a SolroLioUiEvent through the caller's callback. The position button first turns a
 * Visibility value and the device's accessibility state into a visible/enabled pair. That pair
 * drives its animated show/hide, its colors and whether a tap does anything.
 */
package ride.creation.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.AppResourceIds
import app.solrolio.SolroLioUiEvent
import app.theme.getThemeColors
import app.ui.isAccessibilityEnabled
import analytics.events.Trackable
import app.brand.GoogleBrand
import prebooking.Visibility
import tracking.logEvent

private val BUTTON_SIZE = 40.dp
/**
 * This value sets the icon size inside each button, so the 24 dp icon sits in the 40 dp button.
 */
val ICON_PADDING = 24.dp

@Composable
fun BackButton(
    analyticsEvent: Trackable?,
    uiEvent: (SolroLioUiEvent) -> Unit
) {
    // A null analyticsEvent only skips logging; BackClicked is sent either way, after the log
    // call.
    FloatingActionButton(
        onClick = {
            analyticsEvent?.let { logEvent(it) }
            uiEvent(SolroLioUiEvent.BackClicked)
        },
        modifier = Modifier.size(BUTTON_SIZE),
        backgroundColor = getThemeColors().buttonBackground,
        contentColor = getThemeColors().buttonContent
    ) {
        Icon(
            painter = painterResource(GoogleBrand.ic_back),
            contentDescription = stringResource(AppResourceIds.back),
            modifier = Modifier.size(ICON_PADDING)
        )
    }
}

@Composable
fun MapButtonGrid(
    topLeft: @Composable () -> Unit,
    bottomLeft: @Composable () -> Unit,
    bottomRight: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // topLeft is placed at the start of a full-width row.
            topLeft()
        }
        // The weighted spacer takes all leftover height, which pushes the second row to the bottom
        // of the space that the caller's modifier gives the column.
        Spacer(modifier = Modifier.weight(1f))
        Row(modifier = Modifier.fillMaxWidth()) {
            bottomLeft()
            // This spacer takes the free width, so bottomRight sits at the end edge and bottomLeft
            // stays at the start.
            Spacer(modifier = Modifier.weight(1f))
            bottomRight()
        }
    }
}

@Composable
fun MenuButton(
    showIndicator: Boolean,
    analyticsEvent: Trackable?,
    uiEvent: (SolroLioUiEvent) -> Unit
) {
    FloatingActionButton(
        onClick = {
            analyticsEvent?.let { logEvent(it) }
            uiEvent(SolroLioUiEvent.MenuClicked)
        },
        modifier = Modifier.size(BUTTON_SIZE),
        backgroundColor = getThemeColors().buttonBackground,
        contentColor = getThemeColors().buttonContent
    ) {
        Box(contentAlignment = Alignment.Center) {
            Icon(
                painter = painterResource(GoogleBrand.ic_menu),
                contentDescription = stringResource(AppResourceIds.menu),
                modifier = Modifier.size(ICON_PADDING)
            )
            // The spacer is 12 dp, but background comes after padding, so it paints only the inner
            // 8 dp area. That makes an 8 dp dot toward the lower start of a 12 dp box, which Box
            // centers over the icon.
            if (showIndicator) {
                Spacer(
                    modifier = Modifier
                        .size(12.dp)
                        .padding(top = 4.dp, end = 4.dp)
                        .background(getThemeColors().indicatorColor, CircleShape)
                )
            }
        }
    }
}
@Composable
fun PositionButton(
    positionButtonState: Visibility,
    analyticsEvent: Trackable?,
    uiEvent: (SolroLioUiEvent) -> Unit
) {
    // The accessibility state is read from the context on each recomposition, so the button state
    // follows it.
    val isAccessibilityEnabled = LocalContext.current.isAccessibilityEnabled()
    val buttonState = positionButtonState.toButtonState(isAccessibilityEnabled)
    
    // The button animates in and out rather than disappearing at once when visibility changes.
    AnimatedVisibility(visible = buttonState.isVisible) {
        FloatingActionButton(
            onClick = {
                if (buttonState.isEnabled) {
                    analyticsEvent?.let { logEvent(it) }
                    uiEvent(SolroLioUiEvent.PositionClicked)
                }
            },
            modifier = Modifier.size(BUTTON_SIZE),
            backgroundColor = if (buttonState.isEnabled) getThemeColors().buttonBackground else getThemeColors().buttonBackgroundDisabled,
            contentColor = if (buttonState.isEnabled) getThemeColors().buttonContent else getThemeColors().buttonContentDisabled
        ) {
            Icon(
                painter = painterResource(GoogleBrand.ic_my_location),
                contentDescription = stringResource(AppResourceIds.resUpperShowMyLocation),
                modifier = Modifier.size(ICON_PADDING)
            )
        }
    }
}

// The position button is hidden entirely while accessibility services are enabled.
private fun Visibility.toButtonState(isAccessibilityEnabled: Boolean): ButtonDisplayState {
    if (isAccessibilityEnabled) return ButtonDisplayState(isVisible = false, isEnabled = false)

    // For example, Disabled with accessibility off gives visible true and enabled false. Any value
    // other than the three listed hides the button, just as Gone does.
    return when (this) {
        Visibility.Enabled -> ButtonDisplayState(isVisible = true, isEnabled = true)
        Visibility.Disabled -> ButtonDisplayState(isVisible = true, isEnabled = false)
        Visibility.Gone -> ButtonDisplayState(isVisible = false, isEnabled = false)
        else -> ButtonDisplayState(isVisible = false, isEnabled = false)
    }
}
