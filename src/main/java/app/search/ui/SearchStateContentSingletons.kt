/*
 * Holds composable lambdas as object properties, each calling a private function that renders
 * sample search UI. Three show a SearchStrings resource as text; one shows SearchStateContent with
 * a hand-built SearchState. Because the lambdas are vals on an object, each is created once and
 * the same instance is returned on every access. Actions from the rendered content are dropped.
 */
package app.search.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.search.action.SearchAction
import app.brand.GoogleBrand
import ride.creation.search.ProviderIcons
import ride.creation.search.SearchStrings
import ride.creation.search.LocationState.SearchState

public object SearchStateContentSingletons {
  public val searchFieldLambda: @Composable () -> Unit = {
    searchFieldPreview()
  }

  public val trailingIconLambda: @Composable () -> Unit = {
    trailingIconPreview()
  }

  public val leadingIconLambda: @Composable () -> Unit = {
    leadingIconPreview()
  }

  public val placeResultsLambda: @Composable () -> Unit = {
    placeResultsPreview()
  }

  @Composable
  private fun searchFieldPreview() {
    // Full width with 12dp of bottom padding.
    Text(
        text = stringResource(id = SearchStrings.title),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        style = MaterialTheme.typography.bodyLarge
    )
  }

  @Composable
  private fun trailingIconPreview() {
    Text(
        text = stringResource(id = SearchStrings.label)
    )
  }

  @Composable
  private fun leadingIconPreview() {
    Text(
        text = stringResource(id = SearchStrings.title)
    )
  }

  @Composable
  private fun placeResultsPreview() {
    // The four sample hubs use two icon sources, the Google logo and the station icon. The fourth
    // argument is false only for stationId1, so the list covers both values of that flag.
    val hubs = listOf(
        SearchState.TransportationHub(
            "placeId1",
            "Main text 1",
            "Sub text 1",
            true,
            GoogleBrand.logo
        ),
        SearchState.TransportationHub(
            "placeId2",
            "Main text 2",
            "Sub text 2",
            true,
            GoogleBrand.logo
        ), SearchState.TransportationHub(
            "stationId1",
            "Main text 2",
            "Sub text 2",
            false,
            ProviderIcons.station
        ), SearchState.TransportationHub(
            "stationId2",
            "Main text 2",
            "Sub text 2",
            true,
            ProviderIcons.station
        )
    )

    val searchState = SearchState(
        hubs,
        SearchState.SearchType.General,
        "",
        null,
        true
    )

    // Passing ignoreEvent as onAction lets the content render with no real handler, so every
    // SearchAction it emits is discarded.
    SearchStateContent(
        searchState = searchState,
        onAction = ::ignoreEvent
    )
  }

  /**
   * Matches the onAction signature and does nothing, and the suppression silences the
   * unused-parameter warning.
   */
  private fun ignoreEvent(
      @Suppress(
          "UNUSED_PARAMETER"
      ) it: SearchAction) {
  }
}
