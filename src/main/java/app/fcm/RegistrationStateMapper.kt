package app.fcm

@Suppress("MaxLineLength")
object RegistrationStateMapper {
    private const val STORE_STATE_REGISTERED = "registered"
    private const val STORE_STATE_ERROR = "error"
    private const val STORE_STATE_INVALID = "invalid"

    fun parseState(value: String?): FcmTokenStateRepository.RegistrationState = parseStoredState(value)

    fun serializeState(state: FcmTokenStateRepository.RegistrationState): String = formatStoredState(state)

    /**
     * Null and any unknown string fall back to NotRegistered(INVALID), the same as "invalid", so
     * reading an absent or corrupt value never throws.
     */
    private fun parseStoredState( value: String?) = when (value) {
        STORE_STATE_REGISTERED -> FcmTokenStateRepository.RegistrationState.Registered
        STORE_STATE_ERROR -> FcmTokenStateRepository.RegistrationState.NotRegistered(
            FcmTokenStateRepository.FailureReason.ERROR
        )
        STORE_STATE_INVALID -> FcmTokenStateRepository.RegistrationState.NotRegistered(
            FcmTokenStateRepository.FailureReason.INVALID
        )
        else -> FcmTokenStateRepository.RegistrationState.NotRegistered(
            FcmTokenStateRepository.FailureReason.INVALID
        )
    }


    /**
     * Every state except Registering maps to a string that parses back to an equal state.
     */
    private fun formatStoredState(state: FcmTokenStateRepository.RegistrationState): String = when (state) {
        FcmTokenStateRepository.RegistrationState.Registered -> STORE_STATE_REGISTERED
        is FcmTokenStateRepository.RegistrationState.NotRegistered -> when (state.reason) {
            FcmTokenStateRepository.FailureReason.INVALID -> STORE_STATE_INVALID
            FcmTokenStateRepository.FailureReason.ERROR -> STORE_STATE_ERROR
        }
        // Registering has no stored form, so serializing it throws IllegalArgumentException.
        FcmTokenStateRepository.RegistrationState.Registering -> throw IllegalArgumentException("$state is a unsupported value")
    }

}
