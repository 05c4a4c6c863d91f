package app.di5

/**
 * The plain signal of the ride status screen.
 */
data object DefaultEvent
