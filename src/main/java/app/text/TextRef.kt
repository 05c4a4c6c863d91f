/*
 * Wraps a literal string, a string resource ID, or a plural resource ID with its quantity, plus
 * format arguments, and turns it into text only when resolve gets a Context. Arguments that are
 * themselves TextRefs are resolved first, so references can nest. The companion builds instances
 * and returns EMPTY for null input, and for empty input when given a string. It also rebuilds
 * instances from a parcel that writeToParcel filled with a type tag, the value and then the args,
 * in that order.
 */
package app.text

import android.content.Context
import android.os.Parcel
import android.os.ParcelFormatException
import android.os.Parcelable

/**
 * Holds either a string resource ID, a quantity string resource ID, its quantity and a [String].
 * Allows delaying resolution of strings until they are needed.
 */
class TextRef private constructor(private val value: Any, private val args: Array<out Any>) :
    Parcelable {
    /**
     * Resolves TextRef arguments recursively with the same context and keeps other arguments as
     * they are, so the format calls get only plain values.
     */
    private fun resolveArgs(context: Context): Array<out Any> =
        args.map { value ->
            if (value is TextRef) {
                value.resolve(context)
            } else {
                value
            }
        }.toTypedArray()

    /** Same as [resolve], for callers that apply the reference to a context. */
    operator fun invoke(context: Context): String = resolve(context)

    /** Same as [resolve], under the name the dialog builders call it by. */
    fun getText(context: Context): String = resolve(context)

    /**
     * Picks a branch by the stored value's runtime type. The branches without arguments skip
     * formatting, so a literal such as "100%" comes back unchanged.
     */
    fun resolve(context: Context): String {
        val resolvedArgs = resolveArgs(context)
        return when {
            value is String && resolvedArgs.isEmpty() -> value

            // Formats with the default locale, e.g. ofString("%d items", 3) resolves to "3 items".
            value is String ->
                @Suppress("SpreadOperator") String.format(value, *resolvedArgs)

            value is Int && resolvedArgs.isEmpty() -> context.getString(value)

            value is Int ->
                @Suppress("SpreadOperator") context.getString(value, *resolvedArgs)

            // value.first is the plural resource ID and value.second the quantity that chooses the
            // plural form.
            value is Pair<*, *> && resolvedArgs.isEmpty() ->
                context.resources.getQuantityString(
                    (value.first as Int),
                    (value.second as Int)
                )

            // The quantity only chooses the form, so to show the number it must also be passed in
            // args, as in pluralOf(id, 3, 3).
            value is Pair<*, *> ->
                @Suppress("SpreadOperator")
                context.resources.getQuantityString(
                    (value.first as Int),
                    (value.second as Int),
                    *resolvedArgs
                )

            else -> error("Unsupported type: ${value.javaClass.name}")
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Compares args by content, so two references with the same value and equal arguments are
     * equal even when they hold separate arrays.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TextRef

        if (value != other.value) return false
        if (!args.contentEquals(other.args)) return false

        return true
    }

    /**
     * Mirrors equals by hashing the args array by content.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + args.contentHashCode()
        return result
    }

    /**
     * Describes the reference without resolving it, e.g. a plural with ID 5, quantity 2 and one
     * argument x prints "id=5, quantity=2, args=[x]".
     */
    override fun toString(): String =
        when (value) {
            is String -> "string=$value"
            is Int -> "id=$value"
            is Pair<*, *> -> "id=${value.first}, quantity=${value.second}"
            else -> error("Unsupported type: ${value.javaClass.name}")
        } +
            if (args.isEmpty()) {
                ""
            } else {
                args.joinToString(
                    prefix = ", args=[",
                    postfix = "]"
                )
            }

    /**
     * Named CREATOR so the outer class exposes the static CREATOR field that Parcelable loading
     * looks for.
     */
    companion object CREATOR : Parcelable.Creator<TextRef> {
        // Persisted in a parcel! Do not change the value!
        private const val TYPE_ID_PLURAL_RESOURCE = 3

        // Persisted in a parcel! Do not change the value!
        private const val TYPE_ID_STRING_RESOURCE = 1

        // Persisted in a parcel! Do not change the value!
        private const val TYPE_ID_STRING = 2

        /**
         * Holds an empty string with no args, so resolve returns "". The factories return it for
         * null input, and ofString also returns it for empty input.
         */
        @JvmField
        val EMPTY = TextRef("", emptyArray())

        /**
         * Reads the tag and then the fields in the order writeToParcel wrote them. It rebuilds
         * through the factories, so an empty string comes back as EMPTY.
         */
        override fun createFromParcel(parcel: Parcel): TextRef {
            val classLoader = CREATOR::class.java.classLoader
            return when (val typeId = parcel.readInt()) {
                TYPE_ID_STRING_RESOURCE -> {
                    ofResource(
                        resId = parcel.readInt(),
                        args = *parcel.readArray(classLoader)!!
                    )
                }

                TYPE_ID_STRING -> {
                    ofString(
                        value = parcel.readString()!!,
                        args = *parcel.readArray(classLoader)!!
                    )
                }

                TYPE_ID_PLURAL_RESOURCE -> {
                    pluralOf(
                        pluralId = parcel.readInt(),
                        quantity = parcel.readInt(),
                        args = *parcel.readArray(classLoader)!!
                    )
                }

                else -> throw ParcelFormatException("Unsupported type id: $typeId")
            }
        }

        override fun newArray(size: Int): Array<TextRef?> = arrayOfNulls(size)

        /**
         * A null pluralId gives EMPTY, and any quantity, zero included, is kept.
         */
        fun pluralOf(pluralId: Int?, quantity: Int, vararg args: Any): TextRef =
            if (pluralId != null) {
                TextRef(pluralId to quantity, args)
            } else {
                EMPTY
            }

        /**
         * A null or empty value gives EMPTY and drops any args.
         */
        fun ofString(value: String?, vararg args: Any): TextRef =
            if (value.isNullOrEmpty()) {
                EMPTY
            } else {
                TextRef(value, args)
            }

        /**
         * Only null gives EMPTY. A resId of 0 is kept and only fails when resolve looks it up.
         */
        fun ofResource(resId: Int?, vararg args: Any): TextRef =
            if (resId != null) {
                TextRef(resId, args)
            } else {
                EMPTY
            }

        fun String.toTextRef(): TextRef = ofString(this)

        fun Int.toResourceTextRef(): TextRef = ofResource(this)
    }

    /**
     * Writes the type tag and the value, then the args. The order must match what createFromParcel
     * reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when (value) {
            is Int -> {
                parcel.apply {
                    writeInt(TYPE_ID_STRING_RESOURCE)
                    writeInt(value)
                }
            }

            is String -> {
                parcel.apply {
                    writeInt(TYPE_ID_STRING)
                    writeString(value)
                }
            }

            is Pair<*, *> -> {
                parcel.apply {
                    writeInt(TYPE_ID_PLURAL_RESOURCE)
                    writeInt(value.first as Int)
                    writeInt(value.second as Int)
                }
            }

            else -> {
                throw ParcelFormatException("Unsupported type class: ${value.javaClass}"
                            + " for value: $value")
            }
        }
        // The args must be values that Parcel.writeArray can write, such as strings, boxed
        // primitives or other TextRefs.
        parcel.writeArray(args)
    }
}
