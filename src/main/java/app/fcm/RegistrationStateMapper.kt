/*
 * Converts registration states to and from the short strings kept in storage; the two public
 * functions only delegate to private when-expressions. Registered and both NotRegistered reasons
 * round-trip, while Registering has no stored form.
 */
package app.fcm

@Suppress("MaxLineLength")
object RegistrationStateMapper {
    private const val STORE_STATE_REGISTERED = "registered"
    private const val STORE_STATE_ERROR = "error"
    private const val STORE_STATE_INVALID = "invalid"

    fun parseState(value: String?): FcmTokenStateRepository2.RegistrationState = parseStoredState(value)

    fun serializeState(state: FcmTokenStateRepository2.RegistrationState): String = formatStoredState(state)

    /**
     * Null or any unrecognised string reads as NotRegistered(INVALID), so a missing or corrupt
     * stored value is treated the same as a stored "invalid".
     */
    private fun parseStoredState( value: String?) = when (value) {
        STORE_STATE_REGISTERED -> FcmTokenStateRepository2.RegistrationState.Registered
        STORE_STATE_ERROR -> FcmTokenStateRepository2.RegistrationState.NotRegistered(
            FcmTokenStateRepository2.FailureReason.ERROR
        )
        STORE_STATE_INVALID -> FcmTokenStateRepository2.RegistrationState.NotRegistered(
            FcmTokenStateRepository2.FailureReason.INVALID
        )
        else -> FcmTokenStateRepository2.RegistrationState.NotRegistered(
            FcmTokenStateRepository2.FailureReason.INVALID
        )
    }


    private fun formatStoredState(state: FcmTokenStateRepository2.RegistrationState): String = when (state) {
        FcmTokenStateRepository2.RegistrationState.Registered -> STORE_STATE_REGISTERED
        is FcmTokenStateRepository2.RegistrationState.NotRegistered -> when (state.reason) {
            FcmTokenStateRepository2.FailureReason.INVALID -> STORE_STATE_INVALID
            FcmTokenStateRepository2.FailureReason.ERROR -> STORE_STATE_ERROR
        }
        // Registering cannot be stored: serializing it throws IllegalArgumentException, so callers
        // must only write settled states.
        FcmTokenStateRepository2.RegistrationState.Registering -> throw IllegalArgumentException("$state is a unsupported value")
    }

}
