/*
 * Renders the bookings list as a pull-to-refresh lazy column of cards and passes user actions back
 * as callbacks or BookingsEvent values. BookingList splits the items by their type and hands each
 * group to a LazyListScope builder. createRideContent puts rides into sections under sticky
 * captions, and addEldeZoItems puts series under one fixed caption. Each builder emits cards
 * (RideCard, EldeZoCard), which share HeadlineRow and TextWithLeadingIcon for their layout.
 * Reaching the end of the list sends PageScrolled and pulling down sends Refresh; the caller owns
 * isRefreshing and must set it back to false to hide the spinner.
 */
package app.bookings.list

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bookings.BookingsEvent
import app.bookings.R
import app.bookings.list.BookingListItem.ItemType
import app.design.R as DesignR
import app.text.TextRef
import app.text.compose.resolve
import app.theme.LocalThemeColors
import ui.lazy.isLastItemShown
import ui.list.ListCaption
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Holds no booking data of its own: items, ids and option sets all come from the parameters and go
 * straight back out through the caller's lambdas. The opt-in covers the pull-refresh APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BookingList(
    isRefreshing: Boolean,
    items: ImmutableList<BookingListItem>,
    onSingleRideItemClick: (String) -> Unit,
    onSeriesItemClick: (String) -> Unit,
    onMoreOptionsClick: (Set<MenuOption>) -> Unit,
    onEvent: (BookingsEvent) -> Unit
) {
    // Remembered so the scroll position survives recomposition; the bottom check below reads it.
    val listState = rememberLazyListState()

    // The effect below is keyed on this Boolean, so it restarts only when the value flips. This
    // sends PageScrolled once each time the bottom is reached, not on every recomposition.
    val reachedBottom = listState.isLastItemShown(items)

    // Requests the next page once the end of the list has been reached.
    LaunchedEffect(reachedBottom) {
        // The false case does nothing, so scrolling back up away from the end sends no event.
        if (reachedBottom) onEvent(BookingsEvent.PageScrolled)
    }
    // The gesture only reports the request. The spinner follows isRefreshing, so it stays visible
    // until the caller's state clears that flag.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { onEvent(BookingsEvent.Refresh) }
    )
    // The Box lets the indicator overlay the list, and pullRefresh on the container receives the
    // list's nested scroll, so pulling works when the list is at its top.
    Box(Modifier
        .fillMaxSize()
        .pullRefresh(pullRefreshState)) {
        LazyColumn(state = listState) {
            // During a refresh an empty list shows only the spinner, not the empty-state picture.
            if (items.isEmpty() && !isRefreshing) {
                item { EmptyBookingList() }
            }
            // groupBy keeps groups in the order in which each type first appears. For example,
            // items [Ride, EldeZo, Ride] give the ride group first, holding both rides, and then
            // the series group. Items of one type are always drawn together, even when the input
            // interleaves them.
            items.groupBy { it.type }.forEach { (type, groupItems) ->
                when (type) {
                    // The casts rely on each item's type matching its class; an item whose type
                    // disagrees would throw ClassCastException here.
                    ItemType.RIDE_SERIES -> addEldeZoItems(
                        groupItems.map { it as BookingListItem.EldeZo },
                        onSeriesItemClick,
                        onMoreOptionsClick
                    )
                    ItemType.RIDE -> createRideContent(
                        groupItems.map { it as BookingListItem.Ride },
                        onSingleRideItemClick,
                        onMoreOptionsClick
                    )
                }
            }
            // Trailing gap after the last group, added even when the list is empty.
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        // Declared after LazyColumn so it draws above the list. It must get the same refreshing
        // value and state that rememberPullRefreshState was built with.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * Emits one section per distinct sectionHeader: a sticky caption, the section's rides, then an 8
 * dp gap.
 */
private fun LazyListScope.createRideContent(
    rides: List<BookingListItem.Ride>,
    onSingleRideItemClick: (String) -> Unit,
    onMoreOptionsClick: (Set<MenuOption>) -> Unit
) {
    // Rides with equal headers are merged even when they are not adjacent, and sections are
    // ordered by first appearance. For example, headers [Mon, Tue, Mon] give a Mon section with
    // two rides, then a Tue section. TextRef equality decides which headers count as the same.
    rides.groupBy { it.sectionHeader }.forEach { (sectionHeader, sectionRides) ->
        stickyHeader {
            // The opaque background stops cards that scroll under the pinned caption from showing
            // through it.
            ListCaption(
                text = sectionHeader.resolve(),
                modifier = Modifier
                    .background(LocalThemeColors.current.background)
                    .fillMaxWidth()
            )
        }
        // Each card's lambdas capture their own ride, so a click reports that ride's id and its
        // option set.
        items(sectionRides) { ride ->
            RideCard(
                headline = ride.headline,
                fromText = ride.fromText,
                paymentText = ride.paymentText,
                toText = ride.toText,
                partOfSeries = ride.partOfSeries,
                cancelledText = ride.cancelledText,
                moreOptions = ride.moreOptions.toImmutableList(),
                onClick = { onSingleRideItemClick(ride.rideId) },
                onMoreOptionsClick = { onMoreOptionsClick(ride.moreOptions) },
                publicTransportTicketRequired = ride.publicTransportTicketRequired
            )
        }
        item {
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Unlike ride sections, all series sit under a single caption with a fixed title and have no
 * trailing gap.
 */
private fun LazyListScope.addEldeZoItems(
    yourEldeZo: List<BookingListItem.EldeZo>,
    onSeriesItemClick: (String) -> Unit,
    onMoreOptionsClick: (Set<MenuOption>) -> Unit
) {
    stickyHeader {
        ListCaption(
            text = stringResource(R.string.ride_series_section_title),
            modifier = Modifier
                .background(LocalThemeColors.current.background)
                .fillMaxWidth()
        )
    }
    items(yourEldeZo) { series ->
        EldeZoCard(
            headline = series.headline,
            fromText = series.fromText,
            toText = series.toText,
            ridesInSeriesText = series.ridesInSeriesText,
            moreOptions = series.moreOptions.toImmutableList(),
            onClick = { onSeriesItemClick(series.seriesId) },
            onMoreOptionsClick = { onMoreOptionsClick(series.moreOptions) }
        )
    }
}

@Composable
private fun LazyItemScope.EmptyBookingList() {
    // fillParentMaxSize sizes the column to the LazyColumn's viewport, so the picture and text are
    // centred on screen rather than placed at the top.
    Column(
        Modifier.fillParentMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Decorative only, so it has no content description.
        Image(
            painter = painterResource(R.drawable.bicycle),
            contentDescription = null
        )

        Text(
            text = stringResource(R.string.onboarding_ride_page_list_empty_text),
            modifier = Modifier.padding(top = 12.dp),
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * Headline with an optional trailing overflow button. A null onClick leaves the button out, and
 * SpaceBetween pushes the button to the row's end.
 */
@Composable
private fun HeadlineRow(
    text: String,
    onClick: (() -> Unit)? = null
) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.h6
        )
        if (onClick != null) {
            IconButton(
                onClick = { onClick() }
            ) {
                Icon(
                    imageVector = Icons.Default.MoreHoriz,
                    contentDescription = null
                )
            }
        }

    }
}

/**
 * Label shown on rides that belong to a series, kept to one line.
 */
@Composable
private fun PartOfSeriesText() = Text(
    text = stringResource(R.string.onboarding_item_ride_category_part_of_series),
    style = MaterialTheme.typography.body2,
    color = LocalThemeColors.current.primary,
    maxLines = 1,
)

@Composable
private fun PaymentText(text: TextRef) = Text(
    text = text.resolve(),
    style = MaterialTheme.typography.body2,
    color = LocalThemeColors.current.primary,
    maxLines = 1,
)

/**
 * Clickable card around RideCardData; the opt-in is for Material's clickable Card overload.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun RideCard(
    headline: TextRef,
    fromText: String,
    paymentText: TextRef?,
    toText: String,
    partOfSeries: Boolean,
    cancelledText: TextRef?,
    moreOptions: ImmutableList<MenuOption>,
    onClick: () -> Unit,
    onMoreOptionsClick: () -> Unit,
    publicTransportTicketRequired: Boolean
) {
    Card(
        onClick = { onClick() },
        modifier = Modifier
            .padding(
                horizontal = 8.dp,
                vertical = 4.dp,
            )
            .fillMaxWidth(),
        backgroundColor = LocalThemeColors.current.surface,
        elevation = 4.dp,
    ) {
        RideCardData(
            headline = headline,
            fromText = fromText,
            paymentText = paymentText,
            toText = toText,
            partOfSeries = partOfSeries,
            cancelledText = cancelledText,
            moreOptions = moreOptions,
            publicTransportTicketRequired = publicTransportTicketRequired,
            onMoreOptionsClick = onMoreOptionsClick
        )
    }
}

/**
 * Lays out a ride from top to bottom: headline with an optional menu, the from and to lines, a
 * status row and an optional cancellation notice.
 */
@Composable
private fun RideCardData(
    headline: TextRef,
    fromText: String,
    paymentText: TextRef?,
    toText: String,
    partOfSeries: Boolean,
    cancelledText: TextRef?,
    moreOptions: ImmutableList<MenuOption>,
    publicTransportTicketRequired: Boolean,
    onMoreOptionsClick: () -> Unit
) {
    Column(Modifier.padding(start = 16.dp, top = 8.dp, bottom = 16.dp)) {
        // The options menu is only offered when there are options to choose from.
        HeadlineRow(
            text = headline.resolve(),
            onClick = if (moreOptions.isNotEmpty()) onMoreOptionsClick else null
        )

        TextWithLeadingIcon(
            icon = DesignR.drawable.moped,
            label = R.string.onboarding_item_ride_category_headline_from,
            text = fromText,
        )

        Spacer(Modifier.height(4.dp))

        TextWithLeadingIcon(
            icon = DesignR.drawable.domain,
            label = R.string.onboarding_item_ride_category_headline_to,
            text = toText,
        )

        Spacer(Modifier.height(16.dp))

        // The series label sits at the start; the payment text and ticket icon sit at the end.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(end = 16.dp)
        ) {
            if (partOfSeries)
                PartOfSeriesText()
            // The weighted spacer takes all free width, which keeps payment and icon at the end
            // even when there is no series label.
            Spacer(Modifier.weight(1F))
            paymentText?.let {
                PaymentText(it)
            }
            // The 8 dp gap appears only with the icon, so the payment text sits flush right when
            // no ticket is needed.
            if (publicTransportTicketRequired) {
                Spacer(Modifier.width(8.dp))
                Icon(
                    contentDescription = stringResource(R.string.public_transport_ticket_required),
                    painter = painterResource(R.drawable.ic_public_transport),
                    tint = LocalThemeColors.current.primary
                )
            }
        }
        // When cancelledText is null this row has no children and takes no height.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(end = 16.dp)
        ) {
            cancelledText?.let {
                ErrorText(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                )
            }
        }
    }
}


/**
 * Same card shell as RideCard, but it shows a rides-in-series line instead of payment, series and
 * cancellation details.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun EldeZoCard(
    headline: TextRef,
    fromText: String,
    toText: String,
    ridesInSeriesText: TextRef,
    moreOptions: ImmutableList<MenuOption>,
    onClick: () -> Unit,
    onMoreOptionsClick: () -> Unit
) {

    Card(
        onClick = { onClick() },
        modifier = Modifier
            .padding(
                horizontal = 8.dp,
                vertical = 4.dp,
            )
            .fillMaxWidth(),
        backgroundColor = LocalThemeColors.current.surface,
        elevation = 4.dp,
    ) {
        Column(Modifier.padding(start = 16.dp, top = 8.dp, bottom = 16.dp)) {
            HeadlineRow(
                headline.resolve(),
                onClick = if (moreOptions.isNotEmpty()) onMoreOptionsClick else null
            )

            Spacer(Modifier.height(8.dp))

            TextWithLeadingIcon(
                icon = DesignR.drawable.moped,
                label = R.string.onboarding_item_ride_category_headline_from,
                text = fromText
            )

            Spacer(Modifier.height(4.dp))

            TextWithLeadingIcon(
                icon = DesignR.drawable.domain,
                label = R.string.onboarding_item_ride_category_headline_to,
                text = toText
            )

            Spacer(Modifier.height(16.dp))

            Text(
                text = ridesInSeriesText.resolve(),
                color = LocalThemeColors.current.primary,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )

        }
    }
}

/**
 * Icon-and-text line used for both the from place and the to place.
 */
@Composable
private fun TextWithLeadingIcon(
    @DrawableRes icon: Int,
    @StringRes label: Int,
    text: String
) = Row(
    Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    // The label string doubles as the icon's content description, so accessibility services
    // announce what the line means.
    Icon(
        painter = painterResource(icon),
        contentDescription = stringResource(label),
        modifier = Modifier.size(16.dp),
        tint = LocalThemeColors.current.secondary
    )
    // Limited to one line; longer place names are cut off.
    Text(
        text = text,
        color = LocalThemeColors.current.onSurface,
        style = MaterialTheme.typography.body1,
        modifier = Modifier.padding(start = 8.dp),
        maxLines = 1
    )
}


/**
 * Resolves the text and upper-cases it with Kotlin's locale-invariant uppercase, then shows it
 * centred on one line in the theme's error colour.
 */
@Composable
private fun ErrorText(text: TextRef, modifier: Modifier = Modifier) =
    Text(
        text = text.resolve().uppercase(),
        style = MaterialTheme.typography.body2,
        modifier = modifier,
        color = LocalThemeColors.current.error,
        textAlign = TextAlign.Center,
        maxLines = 1
    )

/**
 * [BookingList] under the name and parameter names the bookings screen's pages use.
 */
@Composable
fun bookingList(
    isRefreshing: Boolean,
    items: ImmutableList<BookingListItem>,
    onItemClicked: (String) -> Unit,
    onSeriesClick: (String) -> Unit,
    onMoreClicked: (Set<MenuOption>) -> Unit,
    onEvent: (BookingsEvent) -> Unit
) = BookingList(isRefreshing, items, onItemClicked, onSeriesClick, onMoreClicked, onEvent)

/** The empty-list item under the name the list's lambda holder (BookingListComposables) calls. */
@Composable
internal fun LazyItemScope.BookingListItemContent() = EmptyBookingList()
