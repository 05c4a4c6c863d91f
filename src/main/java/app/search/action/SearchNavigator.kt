package app.search.action

import ride.creation.search.SearchView

/**
 * Hands a search screen's actions to the view model set on its fragment.
 */
internal object SearchNavigator {
  fun viewModelOf(fragment: SearchFragment): SearchView = requireNotNull(fragment.viewModel) { "ViewModel must not be null" }
}
