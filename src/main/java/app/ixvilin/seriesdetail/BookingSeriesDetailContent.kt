/*
 * Renders the detail screen of a booking series from a SeriesDetailViewState, and draws nothing
 * inside the outer column unless the state is Content. Each ride in the state becomes a card whose
 * click shows a snackbar, reports RideClicked with the ride's id, or does nothing, tried in that
 * order. A cancel button below the scrolling ride list reports CancelSeries through the same
 * onClick callback. RideCard wraps RideCardData in a Material card that carries the enabled flag
 * and the click handler.
 */
package app.ixvilin.seriesdetail

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.base.R as BaseRes
import app.ixvilin.R as IxviLinRes
import app.theme.getThemeColors
import app.ui.composables.RoundedFilledButton
import kotlinx.coroutines.launch

@Composable
fun BookingSeriesDetailContent(
    viewState: SeriesDetailViewState,
    snackbarHostState: SnackbarHostState,
    onClick: (SeriesDetailAction) -> Unit,
) {
    // Read during composition because the snackbar lambda runs later, outside composition, and
    // cannot read composition locals itself.
    val context = LocalContext.current
    // showSnackbar suspends, so the click lambda launches it here; this scope is cancelled when
    // the composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Any other state leaves the outer column empty, with no placeholder, loading or error
        // content.
        if (viewState is SeriesDetailViewState.Content) {
            // weight(1f) gives the scrolling list whatever height remains, so the cancel button
            // stays below it on screen instead of being pushed out of view by a long ride list.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(top = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = viewState.title.asString(),
                    color = getThemeColors().primaryText,
                    style = MaterialTheme.typography.body1,
                )
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = viewState.subtitle.asString(),
                    color = getThemeColors().primaryText,
                    style = MaterialTheme.typography.body1,
                )
                Spacer(modifier = Modifier.height(16.dp))

                // One card per ride, in list order; an empty list leaves only the title, subtitle
                // and cancel button.
                viewState.rides.forEach { ride ->

                    val action: () -> Unit =
                        when {
                            // Branches are tried top to bottom, so when this flag is true even a
                            // ride with a rideId only shows the snackbar. The doubled braces are
                            // the branch body wrapping the lambda that becomes the action.
                            viewState.showsSnackbarOnRideClick ->
                                {
                                    {
                                        coroutineScope.launch {
                                            snackbarHostState.showSnackbar(
                                                message = context.getString(IxviLinRes.string.coordinator_back_in_series),
                                                actionLabel = context.getString(BaseRes.string.ok_ok),
                                                duration = SnackbarDuration.Short,
                                            )
                                        }
                                    }
                                }

                            // A ride with no id, when the flag is false, falls to the else branch
                            // and gets a no-op lambda, so its card still accepts clicks but
                            // nothing happens.
                            ride.rideId != null ->
                                {
                                    { onClick(SeriesDetailAction.RideClicked(ride.rideId)) }
                                }

                            else -> {
                                {}
                            }
                        }

                    // Arguments are positional and must stay in RideCard's order: title, subtitle,
                    // icon, enabled, action.
                    RideCard(
                        ride.title.asString(),
                        ride.subtitle.asString(),
                        ride.iconRes,
                        ride.enabled,
                        action,
                    )
                }
            }
            // Placed in the outer column, not the scrolling one, and centered horizontally under
            // the list.
            RoundedFilledButton(
                text = stringResource(IxviLinRes.string.booking_series_cancel_button_label),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                enabled = viewState.cancelEnabled,
            ) {
                onClick(SeriesDetailAction.CancelSeries)
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun RideCard(
    title: String,
    subtitle: String,
    icon: Int,
    enabled: Boolean,
    action: () -> Unit,
) {
    // The clickable Card overload needs the ExperimentalMaterialApi opt-in; with enabled false the
    // card does not call action. The 92dp minimum height keeps cards with short text at a common
    // size.
    Card(
        onClick = action,
        modifier =
            Modifier
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .heightIn(min = 92.dp)
                .fillMaxWidth(),
        enabled = enabled,
        backgroundColor = getThemeColors().cardBackground,
        elevation = 4.dp,
    ) {
        RideCardData(title, subtitle, icon)
    }
}

@Composable
private fun RideCardData(
    title: String,
    subtitle: String,
    icon: Int,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Limited to one line so a long title cannot push the icon, which SpaceBetween keeps
            // at the right edge, onto a cramped layout.
            Text(
                text = title,
                color = getThemeColors().secondaryText,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle1,
            )

            // contentDescription is null, so accessibility services treat the icon as decorative.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
            )
        }

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = subtitle,
            color = getThemeColors().secondaryText,
            style = MaterialTheme.typography.body1,
        )
    }
}
