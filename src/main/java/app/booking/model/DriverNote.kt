package app.booking.model

import java.io.Serializable

/**
 * The note for the driver a booking carries: none written yet ([Empty]), a written [Text], or
 * [None] where the product takes no notes. The other names callers use for these are kept in the
 * companion.
 */
sealed interface DriverNote : Serializable {
    data object Empty : DriverNote

    data class Text(val text: String) : DriverNote {
        val value: String
            get() = text
    }

    data object None : DriverNote

    companion object {
        val Available: DriverNote
            get() = Empty

        val Unavailable: DriverNote
            get() = None

        val Disabled: DriverNote
            get() = None

        fun Value(text: String): DriverNote = Text(text)
    }
}
