package app.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.search.action.SearchAction
import app.search.results.SearchStateScreen
import ride.creation.search.LocationState.SearchState

/** The search results of [searchState], under the name and argument names the previews use. */
@Composable
internal fun SearchStateContent(
    searchState: SearchState,
    onAction: (SearchAction) -> Unit,
    modifier: Modifier = Modifier,
) = SearchStateScreen(searchState, onAction, modifier)
