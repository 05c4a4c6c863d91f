package prebooking

/**
 * The departure kinds a product offers at the time step, as the time sheet shows them: departing
 * now only, now or later, or prebooking only; [enabled] is false while the choice is restricted.
 */
sealed class TimeSelectionViewState {
    abstract val enabled: Boolean

    val isEnabled: Boolean get() = enabled

    data class Now(override val enabled: Boolean) : TimeSelectionViewState()

    data class NowLater(override val enabled: Boolean) : TimeSelectionViewState()

    data class Prebook(override val enabled: Boolean) : TimeSelectionViewState()

    companion object {
        /** What the sheet shows before the first state arrives: both choices. */
        fun Default(enabled: Boolean): TimeSelectionViewState = NowLater(enabled)

        /** Immediate and prebooked departures. */
        fun Both(isEnabled: Boolean): TimeSelectionViewState = NowLater(isEnabled)

        fun PreBookingOnly(isEnabled: Boolean): TimeSelectionViewState = Prebook(isEnabled)

        fun AdHocOnly(isEnabled: Boolean): TimeSelectionViewState = Now(isEnabled)
    }
}

/** The time step's choice under the name the feature uses. */
typealias TimeSelection = TimeSelectionViewState
