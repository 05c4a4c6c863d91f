package app.maps.init

/** Progress of the Maps SDK initialization. */
enum class InitState {
    UNINITIALIZED,
    INITIALIZING,
    SUCCESS,
    FAILURE
}
