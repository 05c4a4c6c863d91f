/*
 * Renders the body of the offers bottom sheet for whichever RideState is current: a loading screen
 * with an animated ferry and a retry button, the list of ride offers under a header, or a
 * cancelling screen with a progress bar. OffersContent picks the view by the state's subtype and
 * turns each view's local callbacks into BottomSheetEvent values for onClickEvent. ReadyView
 * stacks ReadyHeader above one OfferListItem per offer, and each item draws its hops through
 * ConnectionItem. The only state held here is the loading animation values and the one-shot
 * accessibility announcement in ReadyView.
 */
package ride.creation.bottomsheet

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import analytics.events.Trackable
import api.models.BookedSolution
import app.booking.model.RideOffer
import app.brand.GoogleBrand
import app.core.DrawableIds
import app.core.StringIds
import app.images.AppImages
import app.resources.AppResourceIds
import app.text.TextRef
import app.text.compose.resolve
import app.theme.AppTheme
import app.theme.buttonTextStyle
import app.ui.composables.TextButton
import extensions.toPixelsFloat
import prebooking.RideState

@Composable
internal fun OffersContent(
    viewState: RideState,
    onClickEvent: (BottomSheetEvent) -> Unit,
) {
    // The retry button in the loading view emits CancelClicked, not an event of its own, so the
    // receiver of that event decides what a retry does; tapping an offer emits OfferClicked with
    // the offer's id and its track event.
    when (viewState) {
        is RideState.Loading ->
            LoadingView(
                text = viewState.text.resolve(),
                onRetry = { onClickEvent(BottomSheetEvent.CancelClicked) }
            )

        is RideState.Ready ->
            ReadyView(
                viewState = viewState,
                onOfferSelected = { id, trackEvent -> onClickEvent(BottomSheetEvent.OfferClicked(id, trackEvent)) }
            )

        is RideState.Cancelling ->
            CancellingView()
    }
}

/**
 * Stacks the title, the subtitle and an optional extra info line, all inset 16dp horizontally;
 * showInfoIcon and extraText each add their own info icon independently.
 */
@Composable
private fun ReadyHeader(
    title: TextRef,
    subtitle: TextRef,
    showInfoIcon: Boolean,
    extraText: TextRef?,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.padding(horizontal = 16.dp)) {
        Row(
            modifier = Modifier.padding(bottom = 4.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // When the icon is shown, the subtitle below gets a 40dp start padding, which is the
            // same 16dp icon end padding plus room for the icon, so it stays aligned with the
            // title text rather than with the icon.
            if (showInfoIcon) {
                // The null positional argument is the content description, so this icon is skipped
                // by screen readers.
                Icon(
                    painter = painterResource(GoogleBrand.ic_info),
                    null,
                    modifier = Modifier.padding(end = 16.dp),
                    tint = AppTheme.colors.contentSecondary,
                )
            }
            Text(
                text = title.resolve(),
                style = MaterialTheme.typography.subtitle2,
            )
        }
        Spacer(Modifier.height(8.dp))
        Text(
            text = subtitle.resolve(),
            modifier = Modifier.padding(
                start = if (showInfoIcon) 40.dp else 0.dp
            ),
            style = MaterialTheme.typography.subtitle2
        )

        // With a null extraText the whole row, including its icon and 32dp top gap, is left out.
        if (extraText != null) {
            Row(
                modifier = Modifier
                    .padding(top = 32.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(GoogleBrand.ic_info),
                    contentDescription = null,
                    tint = AppTheme.colors.contentSecondary
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = extraText.resolve(),
                    color = AppTheme.colors.contentSecondary,
                    style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
    }
}

/**
 * Shows the header from the state's texts followed by the offers; an empty rideOffers list leaves
 * only the header.
 */
@Composable
private fun ReadyView(
    viewState: RideState.Ready,
    onOfferSelected: (String, Trackable?) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
    ) {
        ReadyHeader(
            title = viewState.connectionsNumberText,
            subtitle = viewState.connectionSubtitleText,
            showInfoIcon = viewState.isInfoIconVisible,
            extraText = viewState.publicTransportOnlyInfo
        )
        Column(
            modifier = Modifier
                .padding(vertical = 16.dp),
        ) {
            // Offers are drawn in list order, each bound to its own id and track event, so a tap
            // reports exactly the offer that was drawn.
            viewState.rideOffers.forEach { rideOffer: RideOffer ->
                OfferListItem(
                    offer = rideOffer,
                    onSelect = {
                        onOfferSelected.invoke(rideOffer.id, rideOffer.trackEvent)
                    }
                )
            }
        }
    }

    // stringResource is composable and can't be called inside the effect, so the announcement text
    // is read here and captured by the coroutine.
    val view = LocalView.current
    val announcement = stringResource(StringIds.offers_list_on_screen)
    // Keyed on Unit, the announcement runs once each time ReadyView enters composition;
    // recompositions with new offers don't repeat it, but going back through Loading and returning
    // to Ready announces again.
    LaunchedEffect(Unit) {
        view.announceForAccessibility(announcement)
    }
}

/**
 * One tappable offer row: start time, duration and fare on top, the hop bar in the middle,
 * transport names, walking time and info text at the bottom, then a divider.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun OfferListItem(
    offer: RideOffer,
    onSelect: () -> Unit
) {

    // clickable comes before padding, so the padded area is part of the touch target too; the
    // label and Button role are what accessibility services read out for the tap.
    Column(
        Modifier
            .clickable(
                onClickLabel = stringResource(StringIds.select_offer_label),
                role = Role.Button,
                onClick = onSelect
            )
            .padding(horizontal = 16.dp)
            .padding(top = 12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = offer.startTimeText.resolve(), style = MaterialTheme.typography.body1)
            Text(
                text = offer.durationText.resolve(),
                modifier = Modifier.padding(start = 4.dp, end = 16.dp),
                color = AppTheme.colors.contentSecondary,
                style = MaterialTheme.typography.body2
            )
            // The weighted spacer takes all spare width and pushes the fare to the right edge,
            // while its 4dp minimum keeps a gap once the texts fill the row.
            Spacer(Modifier.widthIn(min = 4.dp).weight(1f))
            Text(
                text = offer.fareText.resolve(),
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.body1
            )
        }
        Row(
            modifier = Modifier.padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Example: with three hops and no additionalHopsText, separators follow hops 0 and 1
            // only; with additionalHopsText set, a third separator follows hop 2 and leads into
            // the badge.
            offer.hops.forEachIndexed { index, hop ->
                ConnectionItem(hop)
                // No separator after the last hop, unless the badge with further hops follows
                if (index != offer.hops.lastIndex || offer.additionalHopsText != null) {
                    Image(
                        painter = painterResource(DrawableIds.ic_hop_separator),
                        contentDescription = stringResource(StringIds.next_hop_description),
                        modifier = Modifier.padding(horizontal = 4.dp),
                    )
                }
            }
            // The badge is 28dp tall with a 14dp corner radius, so it is a circle at its 28dp
            // minimum width and a pill when longer text makes it wider; requiredWidthIn enforces
            // that minimum even if the row offers less.
            offer.additionalHopsText?.let { additionalHops ->
                Box(
                    modifier = Modifier
                        .requiredWidthIn(min = 28.dp)
                        .height(28.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(AppTheme.colors.badgeBackground),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = additionalHops.resolve(), style = MaterialTheme.typography.body2)
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The flow row takes the width left after infoText and wraps the transport names, walk
            // icon and walk time onto further lines when they don't fit.
            FlowRow(modifier = Modifier.weight(1f)) {
                Text(
                    text = offer.hopsTransportNames.resolve(),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = AppTheme.colors.contentSecondary,
                    style = MaterialTheme.typography.body2
                )
                Icon(
                    painter = painterResource(DrawableIds.ic_walk),
                    contentDescription = stringResource(StringIds.walk_description),
                    tint = AppTheme.colors.contentSecondary
                )
                // Inside the flow row, weight(1f) lets the walk time fill whatever width remains
                // on its line.
                Text(
                    text = offer.walkDurationText.resolve(),
                    modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                    color = AppTheme.colors.contentSecondary,
                    style = MaterialTheme.typography.body2
                )
            }
            Text(
                text = offer.infoText.resolve(),
                color = AppTheme.colors.contentSecondary,
                style = MaterialTheme.typography.body2
            )
        }
        Spacer(Modifier.height(12.dp))
        // Every item, including the last, ends with this 1dp divider.
        Divider(color = AppTheme.colors.divider, thickness = 1.dp)
    }
}

/**
 * At least 200dp tall with its content centred, so the sheet keeps a steady height while offers
 * load.
 */
@Composable
private fun LoadingView(
    text: String,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 200.dp)
            .padding(vertical = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
        Spacer(modifier = Modifier.height(16.dp))
        ShuttleAnimation()
        Spacer(modifier = Modifier.height(16.dp))
        TextButton(
            text = stringResource(AppResourceIds.loading_offers_retry),
            textStyle = buttonTextStyle.copy(color = AppTheme.colors.textButton),
            onClick = onRetry
        )
    }
}

/**
 * Both animations run on one infinite transition that lives as long as this composable stays in
 * the loading view; the ColumnScope receiver is needed because its dividers and spacers stack as
 * column children.
 */
@Composable
private fun ColumnScope.ShuttleAnimation() {
    val infiniteTransition = rememberInfiniteTransition()
    // The phase climbs 0 to 100 in 300ms and then jumps back; 100 is exactly one dash period (50
    // on plus 50 off), so the jump lands on an identical pattern and the dashes appear to slide
    // without a hitch.
    val rotateProgress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 100F,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 300, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
    )
    // Swings between -2 and 2 and back over 500ms each way, so the ship bobs up to 2dp up and down
    // on a one-second cycle.
    val rotateFerry by infiniteTransition.animateFloat(
        initialValue = -2f,
        targetValue = 2F,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
    )
    Divider(color = AppTheme.colors.contentSecondary, thickness = 2.dp)
    Spacer(modifier = Modifier.height(16.dp))
    Box(contentAlignment = Alignment.Center) {
        // Dashed line whose dash phase moves with the animation
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(50f, 50f), rotateProgress)
        val color = AppTheme.colors.contentSecondary
        Canvas(modifier = Modifier.fillMaxWidth()) {
            drawLine(
                color = color,
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                strokeWidth = 2.toPixelsFloat(),
                pathEffect = pathEffect
            )
        }
        // The ship image is turned 90 degrees; its offset comes before the rotation, so the
        // bobbing stays vertical on screen.
        Image(
            painterResource(AppImages.ship),
            contentDescription = null,
            modifier = Modifier
                .offset(y = rotateFerry.dp)
                .rotate(90f),
        )
    }
    Spacer(modifier = Modifier.height(16.dp))
    Divider(color = AppTheme.colors.contentSecondary, thickness = 2.dp)
}

/**
 * Shown while a cancel is in progress; with no progress value given, the bar animates
 * indefinitely.
 */
@Composable
private fun CancellingView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 200.dp)
            .padding(
                horizontal = 16.dp,
                vertical = 32.dp
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(AppResourceIds.cancel_loading_offers),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.progressIndicator,
        )
    }
}

/**
 * RowScope is needed for weight(1f), which gives each hop an equal share of the width left after
 * separators and the badge; e.g. three hops each take a third of it.
 */
@Composable
private fun RowScope.ConnectionItem(item: RideOffer.Hop) {
    Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            // An 8dp bar in the transport type's colour, rounded by CircleShape and as wide as its
            // cell, with the type's icon centred on top.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(CircleShape)
                    .background(colorResource(item.transportTypeColor))
            )
            // The icon description fills the transport name into a string resource, and the icon
            // is turned 90 degrees only for the DRT transport mode.
            Image(
                painter = painterResource(item.transportTypeIcon),
                contentDescription = TextRef.ofResource(
                    StringIds.transport_icon_description,
                    item.transportName ?: ""
                ).resolve(),
                modifier = Modifier.rotate(
                    if (item.transportMode == BookedSolution.Leg.TransportMode.DRT) 90f else 0f
                ),
            )
        }
    }
}
