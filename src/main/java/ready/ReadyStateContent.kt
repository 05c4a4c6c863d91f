/*
 * Renders the ready search state as one scrolling list: an optional filter panel, then, for each
 * selected filter, a caption, its address rows and an expand/collapse control. ReadyStateContent
 * keeps four expand flags and four derived lists of visible rows, then hands them with the state
 * to populateLazyList, which builds the list items. Row clicks and the trailing icon become
 * SearchAction values sent through onEvent, so the caller, not this code, changes the state.
 * Toggling a flag only changes local state and recomputes the matching visible rows.
 */
package ready

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.search.action.SearchAction
import kotlinx.collections.immutable.toPersistentList
import ride.creation.search.FilterTitles
import ride.creation.search.LocationState.ReadyState
import ride.creation.search.LocationState.ReadyState.AddressRows
import ride.creation.search.LocationState.ReadyState.FilterItem
import ride.creation.search.ProviderIcons
import search.ui.components.ExpandCollapseTextItem
import search.ui.components.ListItemWithDivider
import app.brand.GoogleBrand
import ui.list.ListCaption

/**
 * The expand flags are remembered without keys, so they keep their values across new ReadyState
 * values for as long as this composable stays in composition; they reset only when it leaves and
 * comes back.
 */
@Composable
fun ReadyStateContent(
    state: ReadyState,
    onEvent: (SearchAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each section shows only its first two rows until it is expanded
    val lastRidesXpanded = remember { mutableStateOf(false) }
    // The remember is keyed on the list because the derived lambda captures state.lastRides;
    // without the key it would keep trimming the first list it saw after lastRides changes. take
    // with a count above the size returns the whole list, so short lists need no check. Example: 5
    // rides collapsed give rides 0 and 1; expanded, all 5.
    val visibleLastRides = remember(state.lastRides) {
        derivedStateOf {
            state.lastRides.take(
                if (lastRidesXpanded.value) state.lastRides.size else 2
            )
        }
    }

    val favoritePlacesExpanded = remember { mutableStateOf(false) }
    // Same keying and trimming rule as for last rides, applied to favorites.
    val visibleFavoritePlaces = remember(state.favorites) {
        derivedStateOf {
            state.favorites.take(
                if (favoritePlacesExpanded.value) state.favorites.size else 2
            )
        }
    }
    val fixedStationsExpanded = remember { mutableStateOf(false) }
    // Same rule for fixed stations; a list of one or zero rows is shown whole either way.
    val visibleFixedStations = remember(state.fixedStations) {
        derivedStateOf {
            state.fixedStations.take(
                if (fixedStationsExpanded.value) state.fixedStations.size else 2
            )
        }
    }
    val productPointsExpanded = remember { mutableStateOf(false) }
    // Same rule for points of interest, flagged by productPointsExpanded.
    val visibleProductPoints = remember(state.pointOfInterests) {
        derivedStateOf {
            state.pointOfInterests.take(
                if (productPointsExpanded.value) state.pointOfInterests.size else 2
            )
        }
    }

    LazyColumn(
        modifier = modifier.background(color = MaterialTheme.colors.background)
    ) {
        // The flags are passed along with the derived lists so the footer controls can flip them.
        // populateLazyList reads each derived value while building, so a flag flip or a new list
        // makes the builder run again.
        populateLazyList(
            state,
            onEvent,
            visibleLastRides,
            visibleFavoritePlaces,
            visibleFixedStations,
            visibleProductPoints,
            lastRidesXpanded,
            favoritePlacesExpanded,
            fixedStationsExpanded,
            productPointsExpanded
        )
    }
}

/**
 * Items are added in a fixed order: the filter panel first, then one section per selected filter
 * in the order the filters appear in state.filters. An unselected filter adds nothing, even when
 * its list has rows.
 */
private fun LazyListScope.populateLazyList(
    state: ReadyState,
    onEvent: (SearchAction) -> Unit,
    visibleLastRides: State<List<AddressRows>>,
    visibleFavoritePlaces: State<List<AddressRows>>,
    visibleFixedStations: State<List<AddressRows>>,
    visibleProductPoints: State<List<AddressRows>>,
    lastRidesXpanded: MutableState<Boolean>,
    favoritePlacesExpanded: MutableState<Boolean>,
    fixedStationsExpanded: MutableState<Boolean>,
    productPointsExpanded: MutableState<Boolean>,
) {
    if (state.showFilters) {
        // The panel and its 12 dp spacer share one item, so they scroll together as a unit.
        item {
            SearchFilterContent(
                state.filters.toPersistentList(),
                state.savedAddresses,
                state.isSettingsDropDownExpanded,
                onEvent,
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }

    // Each when below is an expression with no else branch, so a new FilterItem subtype stops
    // compilation until all three mappings handle it. originalList supplies the full count for the
    // caption and the footer; rowsList holds only the trimmed rows.
    state.filters.filter(FilterItem::isSelected).forEach { filter ->
        val originalList = when (filter) {
            is FilterItem.LastRideFilter -> state.lastRides
            is FilterItem.FavoritesFilter -> state.favorites
            is FilterItem.FixedStationsFilter -> state.fixedStations
            is FilterItem.PointOfInterestsFilter -> state.pointOfInterests
        }
        val rowsList = when (filter) {
            is FilterItem.LastRideFilter -> visibleLastRides.value
            is FilterItem.FavoritesFilter -> visibleFavoritePlaces.value
            is FilterItem.FixedStationsFilter -> visibleFixedStations.value
            is FilterItem.PointOfInterestsFilter -> visibleProductPoints.value
        }
        val title = when (filter) {
            is FilterItem.LastRideFilter -> FilterTitles.lastRides
            is FilterItem.FavoritesFilter -> FilterTitles.favorites
            is FilterItem.FixedStationsFilter -> FilterTitles.fixedStations
            is FilterItem.PointOfInterestsFilter -> FilterTitles.pointOfInterests
        }
        item {
            ReadyStateHeaderItem(title, originalList.size)
        }

        // Each row is drawn by its own type rather than by the filter, and each click sends that
        // row's location in the action matching its type.
        items(rowsList) { row ->
            when (row) {
                is AddressRows.StopRow -> LastRideItem(row) {
                    onEvent(SearchAction.OnLastRideClick(row.location))
                }
                is AddressRows.SavedAddressRow -> FavoritePlaceItem(row,
                    { onEvent(SearchAction.OnFavoritePlaceClick(row.location)) },
                    { onEvent(SearchAction.OnNoFavIconClick(row.location)) })
                is AddressRows.FixedStationRow -> FixedStationItem(row) {
                    onEvent(SearchAction.OnFixedStationClick(row.location))
                }
                is AddressRows.PointOfInterestRow -> ProductPointOfInterestItem(row) {
                    onEvent(SearchAction.OnPointOfInterestClick(row.location))
                }
            }
        }
        // The footer item is always added, but it draws a control only when the full list has more
        // than two rows, because with two or fewer the collapsed view already shows everything.
        // Its toggle flips the flag, which recomputes the matching derived list.
        item {
            if (originalList.size > 2) {
                when (filter) {
                    is FilterItem.LastRideFilter -> ExpandCollapseTextItem(
                        lastRidesXpanded.value,
                        { lastRidesXpanded.value = !lastRidesXpanded.value }
                    )
                    is FilterItem.FavoritesFilter -> ExpandCollapseTextItem(
                        favoritePlacesExpanded.value,
                        { favoritePlacesExpanded.value = !favoritePlacesExpanded.value }
                    )
                    is FilterItem.FixedStationsFilter -> ExpandCollapseTextItem(
                        fixedStationsExpanded.value,
                        { fixedStationsExpanded.value = !fixedStationsExpanded.value }
                    )
                    is FilterItem.PointOfInterestsFilter -> ExpandCollapseTextItem(
                        productPointsExpanded.value,
                        { productPointsExpanded.value = !productPointsExpanded.value }
                    )
                }
            }
        }
    }
}

/**
 * Example: a section with 0 rows shows its title plus " (0)", 2 rows show the bare title, and 7
 * rows show " (7)" whether expanded or not, since the count is the full list size, not the visible
 * one.
 */
@Composable
private fun ReadyStateHeaderItem(
    title: Int, count: Int
) {
    // The count is appended for empty sections and for sections with more than two rows
    ListCaption(stringResource(title) + if (count <= 2 && count != 0) "" else " ($count)")
}

/**
 * Last rides use the GoogleBrand.lastRide icon, and the whole row is clickable.
 */
@Composable
private fun LastRideItem(
    lastRide: AddressRows.StopRow,
    onClick: () -> Unit
) {
    ListItemWithDivider(
        lastRide.title,
        lastRide.address,
        GoogleBrand.lastRide,
        Modifier.clickable(onClick = onClick)
    )
}

/**
 * The whole row sends the favorite click, while the trailing MoreVert button sends
 * OnNoFavIconClick through onSecondaryClick; the two handlers are separate.
 */
@Composable
private fun FavoritePlaceItem(
    favoritePlace: AddressRows.SavedAddressRow,
    onClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    ListItemWithDivider(
        favoritePlace.title,
        favoritePlace.address,
        GoogleBrand.favoritePlace,
        Modifier.clickable(onClick = onClick)
    ) {
        IconButton(onClick = onSecondaryClick) {
            Icon(Icons.Default.MoreVert, contentDescription = null)
        }
    }
}

/**
 * Fixed station rows, like point of interest rows, take their icon from ProviderIcons rather than
 * GoogleBrand.
 */
@Composable
private fun FixedStationItem(
    fixedStation: AddressRows.FixedStationRow,
    onClick: () -> Unit
) {
    ListItemWithDivider(
        fixedStation.title,
        fixedStation.address,
        ProviderIcons.fixedStation,
        Modifier.clickable(onClick = onClick),
    )
}

/**
 * Same layout as the fixed station row, with the point of interest icon and its own click handler.
 */
@Composable
private fun ProductPointOfInterestItem(
    pointOfInterest: AddressRows.PointOfInterestRow,
    onClick: () -> Unit
) {
    ListItemWithDivider(
        pointOfInterest.title,
        pointOfInterest.address,
        ProviderIcons.pointOfInterest,
        Modifier.clickable(onClick = onClick),
    )
}

/** The ready state's content under the name and argument names the previews call it by. */
@Composable
internal fun readyStateContent(readyState: ReadyState, onAddressSelected: (SearchAction) -> Unit) =
    ReadyStateContent(readyState, onAddressSelected)
