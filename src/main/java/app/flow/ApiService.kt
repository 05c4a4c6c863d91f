package app.flow

/** Marker for a value that is still loading; the loaded value follows as [Loaded]. */
data object ApiService : LoadState<Nothing>()
