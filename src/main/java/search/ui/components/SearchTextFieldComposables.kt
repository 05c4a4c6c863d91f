/*
 * Holds two prebuilt composable lambdas. One renders SearchTextField with a fixed general-search
 * state and no-op callbacks; the other draws the brand icon with a localized description and 4 dp
 * padding.
 */
package search.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import brand.GoogleBrand
import ride.creation.search.LocationState
import ride.creation.search.SearchStrings

internal object SearchTextFieldComposables {
    /**
     * The state is built inside the lambda, so each composition gets a fresh SearchState with no
     * hubs, filters shown and the arrival trip point.
     */
    val searchTextFieldLambda = @Composable {
        val searchState = LocationState.SearchState(
            hubs = listOf(),
            searchType = LocationState.SearchState.SearchType.General,
            locationName = "Test",
            lounge = app.display.TripPoint.Arrival,
            showFilters = true
        )
        SearchTextField(
            state = searchState,
            onClick = {},
            hideKeyboard = {},
        )
    }

    val iconLambda = @Composable {
        Icon(
            painter = painterResource(GoogleBrand.icon),
            contentDescription = stringResource(SearchStrings.iconDescription),
            modifier = Modifier.padding(4.dp),
        )
    }
}
