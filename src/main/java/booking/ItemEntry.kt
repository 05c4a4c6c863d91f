package booking

import java.io.Serializable

/**
 * An option a ride is booked with (booking for someone else, storage space ...), with the value
 * picked for it; null while none is picked.
 */
sealed class ItemEntry : Serializable {
    abstract val id: String
    abstract val slug: String
    abstract val key: StorageKey
    abstract val name: String
    abstract val value: Any?

    /** The option's name, as the options previews read it. */
    val title: String get() = name

    data class BooleanEntry(
        override val id: String,
        override val slug: String,
        override val key: StorageKey,
        override val name: String,
        override val value: Boolean?,
    ) : ItemEntry()

    data class NumberEntry(
        override val id: String,
        override val slug: String,
        override val key: StorageKey,
        override val name: String,
        override val value: Number?,
    ) : ItemEntry()

    data class StringEntry(
        override val id: String,
        override val slug: String,
        override val key: StorageKey,
        override val name: String,
        override val value: String?,
    ) : ItemEntry()

    enum class StorageKey { BOOK_FOR_OTHERS, STORAGE, FALLBACK }
}
