package bs

import model.PassengerOption.Link

/**
 * An option of the passenger dialog's option list, with the value picked for it (null while none
 * is) and the texts drawn below it: a label, a description and a link.
 */
sealed class PassengerOption {
    abstract val name: String
    abstract val label: String?
    abstract val description: String?
    abstract val link: Link?

    data class BooleanPassengerOption(
        override val name: String,
        override val label: String?,
        override val description: String?,
        override val link: Link?,
        val value: Boolean?,
    ) : PassengerOption()

    data class IntegerPassengerOption(
        override val name: String,
        override val label: String?,
        override val description: String?,
        override val link: Link?,
        val value: Int?,
    ) : PassengerOption()

    data class StringPassengerOption(
        override val name: String,
        override val label: String?,
        override val description: String?,
        override val link: Link?,
        val value: String?,
    ) : PassengerOption()
}

/** Once a value is picked (switched on, a count other than zero, a text) the description and link are hidden. */
fun PassengerOption.hidesDetails(): Boolean = when (this) {
    is PassengerOption.BooleanPassengerOption -> value == true
    is PassengerOption.IntegerPassengerOption -> (value ?: 0) != 0
    is PassengerOption.StringPassengerOption -> !value.isNullOrEmpty()
}
