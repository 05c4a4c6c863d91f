package prebooking

/**
 * The departure kinds a product offers at the time step: immediate and prebooked, only one of
 * them; [isEnabled] is false while the choice is restricted.
 */
sealed class TimeSelection {
    abstract val isEnabled: Boolean

    data class Both(override val isEnabled: Boolean) : TimeSelection()

    data class PreBookingOnly(override val isEnabled: Boolean) : TimeSelection()

    data class AdHocOnly(override val isEnabled: Boolean) : TimeSelection()
}
