package booking

import java.io.Serializable

/**
 * An option a passenger may book with (a ticket, a pushchair, luggage ...), with the value picked
 * for it; null while none is picked.
 */
sealed class PassengerOption : Serializable {
    abstract val optionId: String
    abstract val slug: String
    abstract val key: Key
    abstract val name: String
    abstract val value: Any?

    data class BooleanOption(
        override val optionId: String,
        override val slug: String,
        override val key: Key,
        override val name: String,
        override val value: Boolean?,
    ) : PassengerOption()

    data class NumberOption(
        override val optionId: String,
        override val slug: String,
        override val key: Key,
        override val name: String,
        override val value: Number?,
    ) : PassengerOption()

    data class StringOption(
        override val optionId: String,
        override val slug: String,
        override val key: Key,
        override val name: String,
        override val value: String?,
    ) : PassengerOption()

    enum class Key {
        PUBLIC_TRANSPORT_TICKET,
        PUSHCHAIR,
        WHEELCHAIR,
        WALKER,
        DISABLED_PASS,
        BAHNCARD,
        DEUTSCHLANDTICKET,
        DOG,
        BICYCLE,
        LUGGAGE,
        CHILDSEAT,
        ID_CARD,
        FALLBACK,
        ACCOMPANYING,
        NATIONAL_TICKET,
    }
}

/** The option with [value] picked; a value of the wrong kind for the option picks none. */
@JvmName("withValueOf")
fun withValue(option: PassengerOption, value: Any): PassengerOption = when (option) {
    is PassengerOption.BooleanOption -> option.copy(value = value as? Boolean)
    is PassengerOption.NumberOption -> option.copy(value = value as? Number)
    is PassengerOption.StringOption -> option.copy(value = value as? String)
}

fun PassengerOption.withValue(value: Any): PassengerOption = withValue(this, value)

/** Picked: switched on, a count above zero or a text that isn't empty. */
fun PassengerOption.isSelected(): Boolean = when (val v = value) {
    is Boolean -> v
    is Number -> v.toInt() != 0
    is String -> v.isNotEmpty()
    else -> false
}
