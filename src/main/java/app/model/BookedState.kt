package app.model

/**
 * A ride item carrying the scene the ride screen's left action leads to (RideViewModel.leftAction
 * reads it from the ride items).
 */
data class BookedState(val leftAction: Scene) : Scene
