package viewmodel

import app.di.factories.HomeScreen

/**
 * The view models the booking fragment reads, as SolroLioScreen hands them over.
 */
typealias RideCreationViewModelHolder = HomeScreen
