package app.booking.model

import kotlinx.datetime.LocalDate

/**
 * Whether a prebooking departure can be booked: [Valid], or too early, too late or not offered at
 * all, with the dates the product can't be booked on.
 */
sealed interface DateTimeValidity {
    data object Valid : DateTimeValidity

    sealed interface Invalid : DateTimeValidity {
        val unavailableDates: List<LocalDate>

        data class Early(override val unavailableDates: List<LocalDate> = emptyList()) : Invalid

        data class Late(override val unavailableDates: List<LocalDate> = emptyList()) : Invalid

        data class Unavailable(override val unavailableDates: List<LocalDate> = emptyList()) : Invalid
    }

    companion object {
        /** A departure nothing has been checked against yet. */
        val Default: DateTimeValidity
            get() = Valid
    }
}
