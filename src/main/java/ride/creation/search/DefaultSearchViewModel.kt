package ride.creation.search

/**
 * The search screen's view model under the name its screen asks for.
 */
typealias DefaultSearchViewModel = SearchViewModel
