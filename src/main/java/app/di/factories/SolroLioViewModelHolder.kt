package app.di.factories

/**
 * The view models of the booking screen, as StartDataViewModelFactory builds them.
 */
typealias SolroLioViewModelHolder = HomeScreen
