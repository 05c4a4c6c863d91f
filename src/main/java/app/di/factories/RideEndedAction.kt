package app.di.factories

/**
 * The action CancelSolroLioFeature emits when a cancel succeeds after the ride has already ended.
 */
data object RideEndedAction
