/*
 * Draws search results as a lazy list whose rows report taps and favorite toggles through onEvent
 * as SearchAction values. The composable keeps no state of its own, so each row's star, tint and
 * label follow hub.isFavorite in whatever state is passed in next.
 */
package app.search.results

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.search.action.SearchAction
import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite
import ride.creation.search.ProviderIcons
import ride.creation.search.R
import ride.creation.search.LocationState.SearchState
import search.ui.components.ListItemWithDivider

/**
 * The search results: one row per hub, in list order; a tap sends OnSearchHubClick with the
 * state's search type. The star saves a hub as a favorite, or removes a favorite hub.
 */
@Composable
fun SearchStateScreen(
    state: SearchState,
    onEvent: (SearchAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier) {
        // No key is given to items, so rows are identified by their position; an empty hubs list
        // draws an empty column.
        items(state.hubs) { hub ->
            ListItemWithDivider(
                hub.title,
                hub.subtitle,
                hub.iconRes,
                Modifier.clickable { onEvent(SearchAction.OnSearchHubClick(hub, state.searchType)) }
            ) {
                IconButton(onClick = {
                    if (hub.isFavorite) onEvent(SearchAction.OnNoFavIconClick(hub.id)) else {
                        // Saving sends two actions in this order: OnFavIconClick first, then
                        // OnFavSaveClick with an AddressFavorite built from the hub, whose title
                        // fills both its second and third fields.
                        onEvent(SearchAction.OnFavIconClick)
                        onEvent(SearchAction.OnFavSaveClick(AddressFavorite(hub.id, hub.title, hub.title, hub.subtitle)))
                    }
                }) {
                    // The content description switches between the add and remove wording with
                    // isFavorite, in step with the amber or grey tint.
                    Icon(
                        painterResource(ProviderIcons.favorite),
                        stringResource(if (hub.isFavorite) R.string.search_favorite_remove else R.string.search_favorite_add),
                        tint = if (hub.isFavorite) Color(0xFFFFB300) else Color.LightGray,
                    )
                }
            }
        }
    }
}
