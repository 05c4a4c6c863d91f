package consent

/**
 * One consent switch: its confirmed value and, while a change is being saved, the [pending]
 * request with the value it asks for.
 */
data class ConsentRecord(
    val enabled: Boolean,
    val pending: Pending? = null,
) {
    /** The confirmed value, as the receipt and tracking features name it. */
    val on: Boolean get() = enabled

    /** A change being saved: the requested value and the action that saves it. */
    data class Pending(
        val enabled: Boolean,
        val action: PrivacyAction,
    ) {
        val on: Boolean get() = enabled

        val request: PrivacyAction get() = action
    }

    companion object {
        @Suppress("FunctionName")
        fun BootstrapV2Result(on: Boolean, action: PrivacyAction): Pending = Pending(on, action)
    }
}

