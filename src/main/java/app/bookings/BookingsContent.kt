/*
 * Renders a bookings screen: a tab row kept in step with a horizontal pager, where each page shows
 * a booking list for an active or past tab, while incoming messages appear as snackbars. The state
 * supplies the tabs and the starting tab, and the pager state drives which page is shown and where
 * the tab indicator sits. Each page change reports `TabSelected` through `onEvent` and logs that
 * tab's tracking event. Taps inside the lists log an analytics event and forward a `RideListEvent`
 * through `onClick`.
 */
package app.bookings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.bookings.list.bookingList
import app.contract.collectWith
import app.resources.AppResourceIds
import app.text.TextRef
import app.text.compose.resolve
import app.theme.getThemeColors
import analytics.events.IxviLinActiveCtaTap
import analytics.events.IxviLinActiveMoreCtaTap
import analytics.events.IxviLinFinishedCtaTap
import analytics.events.IxviLinFinishedMoreCtaTap
import analytics.events.MenuIxviLinActiveSeriesDetail
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import tracking.logEvent

/**
 * Public entry point. It draws the tabbed content and separately turns each `TextRef` from
 * `messages` into a snackbar whose action label comes from app resources.
 */
@Composable
fun BookingsContent(
    state: GetRegistrationDetailsInitialDataAction,
    snackbarHostState: SnackbarHostState,
    messages: Flow<TextRef>,
    onClick: (RideListEvent) -> Unit,
    onEvent: (BookingsEvent) -> Unit
) {
    BookingsReadyContent(state, onClick, onEvent)

    val context = LocalContext.current
    // Keyed on `Unit`, so the collector starts once when this composable enters composition and is
    // not restarted on recomposition. `showSnackbar` with an indefinite duration suspends until
    // the user taps the action or the snackbar is dismissed.
    LaunchedEffect(Unit) {
        messages.collectWith() {
            snackbarHostState.showSnackbar(
                message = it.resolve(context),
                actionLabel = context.getString(AppResourceIds.snackbarActionLabel),
                duration = SnackbarDuration.Indefinite
            )
        }
    }
}

@Composable
private fun BookingsReadyContent(
    state: GetRegistrationDetailsInitialDataAction,
    onClick: (RideListEvent) -> Unit,
    onEvent: (BookingsEvent) -> Unit
) {
    // The pager starts on the state's selected tab and has one page per tab. Page numbers are
    // matched to tab `index` values, so the indices must run from 0 to size-1; for example, three
    // tabs need indices 0, 1 and 2.
    val pagerState = rememberPagerState(initialPage = state.selectedTab.index) { state.tabs.size }
    val scope = rememberCoroutineScope()

    // Reports and tracks the tab that becomes visible whenever the page changes.
    LaunchedEffect(pagerState.currentPage) {
        onEvent(BookingsEvent.TabSelected(pagerState.currentPage))
        // `first` throws `NoSuchElementException` if no tab carries the current page number.
        val currentTab = state.tabs.first { it.index == pagerState.currentPage }
        logEvent(currentTab.trackingEvent)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = getThemeColors().tabRowBackground,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                    color = getThemeColors().tabIndicator
                )
            },
            tabs = {
                val items = state.tabs.sortedBy { it.index }
                for (item in items) {
                    // The highlighted tab comes from the state's `isSelected` flag, while the
                    // indicator below follows the pager's current page.
                    val isSelected = item.isSelected
                    Tab(
                        selected = isSelected,
                        onClick = {
                            onEvent(BookingsEvent.TabSelected(item.index))
                            scope.launch {
                                // `animateScrollToPage` is a suspend function, so it runs in the
                                // scope remembered with this composition. Once the scroll changes
                                // the current page, the effect above reports the page and logs its
                                // event.
                                pagerState.animateScrollToPage(item.index)
                            }
                        },
                        text = {
                            Text(item.title.resolve())
                        }
                    )
                }
            }
        )

        // `weight(1f)` gives the pager all the height left under the tab row.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f)
        ) { index ->
            val tab = state.tabs.first { it.index == index }
            when (tab) {
                is ActiveTab -> {
                    // The active list shows `rides` followed by `eldeZo` as one immutable list.
                    // Its "more" actions are flagged `isUpcoming = true`.
                    bookingList(
                        tab.loading,
                        (tab.rides + tab.eldeZo).toImmutableList(),
                        onItemClicked = { id ->
                            logEvent(IxviLinActiveCtaTap)
                            onClick(
                                RideListEvent.OnItemClick(
                                    id,
                                )
                            )
                        },
                        onSeriesClick = { id ->
                            logEvent(MenuIxviLinActiveSeriesDetail)
                            onClick(RideListEvent.OnSeriesClick(id))
                        },
                        onMoreClicked = { options ->
                            logEvent(IxviLinActiveMoreCtaTap)
                            onClick(RideListEvent.OnMoreClick(options, isUpcoming = true))
                        },
                        onEvent
                    )
                }

                is PastTab -> {
                    // The past list shows only `rides`, and its "more" actions are flagged
                    // `isUpcoming = false`. Unlike the active tab, a series tap here logs no
                    // analytics event before it is forwarded.
                    bookingList(
                        tab.loading,
                        tab.rides.toImmutableList(),
                        onItemClicked = { id ->
                            logEvent(IxviLinFinishedCtaTap)
                            onClick(
                                RideListEvent.OnItemClick(
                                    id,
                                )
                            )
                        },
                        onSeriesClick = { id ->
                            onClick(RideListEvent.OnSeriesClick(id))
                        },
                        onMoreClicked = { options ->
                            logEvent(IxviLinFinishedMoreCtaTap)
                            onClick(RideListEvent.OnMoreClick(options, isUpcoming = false))
                        },
                        onEvent
                    )
                }
            }
        }
    }
}
