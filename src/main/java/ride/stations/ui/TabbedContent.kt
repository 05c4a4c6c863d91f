/*
 * Shows a tab row above a horizontal pager and keeps the pager's page and the view state's
 * selected tab in step through SelectTab events. A tab click sends SelectTab and animates the
 * pager. A swipe changes currentPage, which the LaunchedEffect reports back. Each page renders its
 * tab through sectionContent, which reports refresh requests as a Refresh event.
 */
package ride.stations.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.text.compose.resolve
import kotlinx.coroutines.launch
import app.schedule.StationsViewState
import app.schedule.StationsEvent as TabEvent
import app.theme.getThemeColors

@Composable
fun TabbedContent(
    state: StationsViewState.TabbedView,
    modifier: Modifier = Modifier,
    onEvent: (TabEvent) -> Unit
) {
    // The pager starts on the selected tab, so index 1 of three tabs opens on the second page. The
    // page count reads tabs.size each time.
    val pagerState =
        rememberPagerState(initialPage = state.selectedTab.index) { state.tabs.size }

    // Reports the page the user swiped to back to the view state
    LaunchedEffect(pagerState.currentPage) {
        // Keyed on currentPage, this also runs on first composition for the initial page, and
        // again whenever currentPage changes during an animated scroll that a tab click started.
        onEvent(TabEvent.SelectTab(pagerState.currentPage))
    }

    val scope = rememberCoroutineScope()

    Column(
        modifier = modifier
    ) {
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = getThemeColors().background,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                    color = getThemeColors().accent
                )
            },
        ) {
            state.tabs.forEachIndexed { index, tab ->
                val isSelected = state.selectedTab.index == index
                Tab(
                    selected = isSelected,
                    onClick = {
                        onEvent(TabEvent.SelectTab(index))
                        scope.launch {
                            // animateScrollToPage suspends, so it runs in the composition-bound
                            // scope.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        Text(
                            text = tab.title.resolve().uppercase(),
                        )
                    },
                    selectedContentColor = getThemeColors().accent,
                    unselectedContentColor = getThemeColors().secondary
                )
            }
        }

        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            val modifier = Modifier.fillMaxSize()
            val tab =
                state.tabs.withIndex().first { it.index == page }.value

            sectionContent(tab = tab, modifier = modifier) {
                // The Refresh event carries no page index.
                onEvent(TabEvent.Refresh)
            }
        }
    }
}
