package app.search.results

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.search.action.SearchAction
import ride.creation.search.LocationState.SearchState
import search.ui.components.ListItemWithDivider

/**
 * The search results: one row per hub, in list order; a tap sends OnSearchHubClick with the
 * state's search type.
 */
@Composable
fun SearchStateScreen(
    state: SearchState,
    onEvent: (SearchAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier) {
        items(state.hubs) { hub ->
            ListItemWithDivider(
                hub.title,
                hub.subtitle,
                hub.iconRes,
                Modifier.clickable { onEvent(SearchAction.OnSearchHubClick(hub, state.searchType)) }
            )
        }
    }
}
