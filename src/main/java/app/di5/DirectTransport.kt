package app.di5

/** The change acceptCompletion sends to the ride knot. */
data object DirectTransport : FeatureAction
