package ride.creation.composables

/**
 * Kotlin copy of ButtonDisplayState.java (MapButtonGrid builds it with named arguments): whether a map
 * button is shown and whether it reacts to clicks.
 */
internal data class ButtonDisplayState(
    val isVisible: Boolean,
    val isEnabled: Boolean,
)
