package app.di5

/** A change sent to the ride knot by the ride screen's features (see acceptCompletion). */
sealed interface FeatureAction
