/*
 * Shows a Compose search screen for one trip point and hands the location the user picks back to
 * the previous screen as a fragment result. onCreateView returns an empty ComposeView, and the UI
 * only appears once a SearchView is assigned to viewModel. That assignment sets the top bar, the
 * body and the state, and starts collecting selected locations. Every user action from the Compose
 * UI goes through handleEvent, which calls the object from SearchNavigator.viewModelOf and logs
 * analytics chosen by parameters.tripPoint. Because of this order, viewModel can only be assigned
 * once the view exists.
 */
package app.search.action

import analytics.events.DestFormFavCancelTap
import analytics.events.DestFormFavIconTap
import analytics.events.DestFormFavItemTap
import analytics.events.DestFormFavSaveTap
import analytics.events.DestFormListItemTap
import analytics.events.DestFormNoFavIconTap
import analytics.events.OriginFormFavCancelTap
import analytics.events.OriginFormFavIconTap
import analytics.events.OriginFormFavItemTap
import analytics.events.OriginFormFavSaveTap
import analytics.events.OriginFormListItemTap
import analytics.events.OriginFormNoFavIconTap
import analytics.events.SetDestinationForm
import analytics.events.SetOriginForm
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.compose.setScaffoldScreenContent
import app.display.TripPoint
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import app.destination.DestinationSearch
import tracking.logEvent
import ride.creation.search.SearchView

class SearchFragment : Fragment() {
  /**
   * Setting this runs the observer at once. Assigning null fails requireNotNull with
   * IllegalArgumentException, and assigning before onCreateView has returned a view makes
   * requireView throw IllegalStateException. The top bar and the body read the same collected UI
   * state and send their actions to handleEvent, and the body also gets the favorites stream as
   * notifications.
   */
  internal var viewModel by Delegates.observable<SearchView?>(null) { _, _, view ->
    requireNotNull(view) { "ViewModel must not be null" }
    (requireView() as ComposeView).setScaffoldScreenContent(
      topBar = { state ->
        SearchTopBarContent(state = state.value) { action -> handleEvent(action) }
      },
      content = { state, host ->
        SearchContent(
          state = state.value,
          snackbarHostState = host,
          notifications = view.observeFavorites(),
        ) { action ->
          handleEvent(action)
        }
      },
      state = { view.observeUiState().collectAsStateWithLifecycle() }
    )

    // Each assignment launches one more collector, alongside any started by earlier assignments.
    bindViewModel(view)
  }

  /**
   * Read on first access, so arguments must be set by then; a missing ARG_PARAMETERS entry makes
   * the !! throw NullPointerException.
   */
  val parameters by lazy {
    requireArguments().getParcelable<DestinationSearch.Parameters>("ARG_PARAMETERS")!!
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = ComposeView(requireContext())

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Departure logs the origin form event, while Arrival and every other trip point log the
    // destination one, unlike the handlers below, which log nothing for other values.
    logEvent(
      when (parameters.tripPoint) {
        TripPoint.Departure -> SetOriginForm.INSTANCE
        else -> SetDestinationForm
      }
    )
  }

  // Hands the picked location back to the caller and leaves the screen.
  private fun bindViewModel(view: SearchView) {
    lifecycleScope.launch {
      // Collection runs only while the fragment is at least STARTED, and it starts a fresh collect
      // each time the fragment returns to STARTED.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels the handling of a previous location if a new one arrives before
        // that handling finishes. The caller reads the value under request key
        // search-fragment-bundle and bundle key search-fragment-location.
        view.observeSelectedLocation().collectLatest { location ->
          setFragmentResult(
            requestKey = "search-fragment-bundle",
            result = bundleOf("search-fragment-location" to location)
          )
          // Leaves the screen after each emitted location, once the result has been set for the
          // caller.
          NavigationHelper.of(this@SearchFragment).popBackStack()
        }
      }
    }
  }

  /**
   * Maps each UI action to one call on the object returned by SearchNavigator.viewModelOf, which
   * is looked up again for every action. List-item actions also log through logListItemTap, and
   * favorite actions log per trip point.
   */
  private fun handleEvent(action: SearchAction) {
    when (action) {
      SearchAction.OnSettingsClick -> {
        SearchNavigator.viewModelOf(this).navigateBack()
      }

      SearchAction.OnDismissSettingsDropDownMenuClick -> {
        SearchNavigator.viewModelOf(this).showFavorites()
      }

      SearchAction.OnChangeHomeAddressClick -> {
        SearchNavigator.viewModelOf(this).dismiss()
      }

      SearchAction.OnChangeWorkAddressClick -> {
        SearchNavigator.viewModelOf(this).showMap()
      }

      SearchAction.OnClearSavedAddresses -> {
        SearchNavigator.viewModelOf(this).focusLocationField()
      }

      is SearchAction.OnBackPressed -> {
        // Runs before popBackStack, while this fragment is still on the stack.
        SearchNavigator.viewModelOf(this).showKeyboard()
        NavigationHelper.of(this).popBackStack()
      }

      is SearchAction.OnPointOfInterestClick -> {
        SearchNavigator.viewModelOf(this).showAddressPicker(action.poi)
        // Logs only after the navigator call, so an exception there skips the log.
        logListItemTap()
      }

      is SearchAction.OnFixedStationClick -> {
        SearchNavigator.viewModelOf(this).showAddressPicker(action.station)
        logListItemTap()
      }

      is SearchAction.OnSearchHubClick -> {
        SearchNavigator.viewModelOf(this).showTimeRange(action.hub, action.searchType)
        logListItemTap()
      }

      is SearchAction.OnLastRideClick -> {
        SearchNavigator.viewModelOf(this).showAddressPicker(action.destination)
        logListItemTap()
      }

      is SearchAction.OnFavoritePlaceClick -> {
        // Only Departure and Arrival log; any other trip point logs nothing and still goes on to
        // set the location text. The null branch is discarded because this when is used as a
        // statement.
        when (parameters.tripPoint) {
          TripPoint.Departure -> logEvent(OriginFormFavItemTap)
          TripPoint.Arrival -> logEvent(DestFormFavItemTap)
          else -> null
        }
        SearchNavigator.viewModelOf(this).setLocationText(action.placeId)
        logListItemTap()
      }

      is SearchAction.OnFavIconClick -> {
        when (parameters.tripPoint) {
          TripPoint.Departure -> logEvent(OriginFormFavIconTap)
          TripPoint.Arrival -> logEvent(DestFormFavIconTap)
          else -> null
        }
      }

      is SearchAction.OnNoFavIconClick -> {
        when (parameters.tripPoint) {
          TripPoint.Departure -> logEvent(OriginFormNoFavIconTap)
          TripPoint.Arrival -> logEvent(DestFormNoFavIconTap)
          else -> null
        }
        SearchNavigator.viewModelOf(this).showLocationSearch(action.placeId)
      }

      is SearchAction.OnFavCancelClick -> {
        when (parameters.tripPoint) {
          TripPoint.Departure -> logEvent(OriginFormFavCancelTap)
          TripPoint.Arrival -> logEvent(DestFormFavCancelTap)
          else -> null
        }
      }

      is SearchAction.OnFavSaveClick -> {
        when (parameters.tripPoint) {
          TripPoint.Departure -> logEvent(OriginFormFavSaveTap)
          TripPoint.Arrival -> logEvent(DestFormFavSaveTap)
          else -> null
        }
        SearchNavigator.viewModelOf(this).saveFavorite(action.favorite)
      }

      is SearchAction.OnSearch -> {
        SearchNavigator.viewModelOf(this).openLocationPicker(action.query, action.searchType)
      }

      is SearchAction.OnClearSearch -> {
        SearchNavigator.viewModelOf(this).openTimePicker(action.searchType)
      }

      is SearchAction.OnFavoritesFilterClick -> {
        SearchNavigator.viewModelOf(this).setLoading(action.isSelected)
      }

      is SearchAction.OnFixedStationsFilterClick -> {
        SearchNavigator.viewModelOf(this).setRefreshing(action.isSelected)
      }

      is SearchAction.OnLastRidesFilterClick -> {
        SearchNavigator.viewModelOf(this).setSearchEnabled(action.isSelected)
      }

      is SearchAction.OnPointOfInterestsFilterClick -> {
        SearchNavigator.viewModelOf(this).setFavoriteEnabled(action.isSelected)
      }

      SearchAction.OnHomeAddressClick -> {
        SearchNavigator.viewModelOf(this).clearSearch()
      }

      SearchAction.OnWorkAddressClick -> {
        SearchNavigator.viewModelOf(this).showEmptyState()
      }

      SearchAction.OnQuitSetAddressEditModeClick -> {
        SearchNavigator.viewModelOf(this).showResults()
      }
    }
  }

  /**
   * Uses the same trip point split as the favorite handlers: the origin event for Departure, the
   * destination event for Arrival, and none otherwise.
   */
  private fun logListItemTap() {
    when (parameters.tripPoint) {
      TripPoint.Departure -> logEvent(OriginFormListItemTap)
      TripPoint.Arrival -> logEvent(DestFormListItemTap)
      else -> null
    }
  }
}
