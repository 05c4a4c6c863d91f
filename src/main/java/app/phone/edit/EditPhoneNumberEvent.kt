package app.phone.edit

/**
 * The user actions of the edit phone number screen.
 */
internal sealed interface EditPhoneNumberEvent {
    data object Cancel : EditPhoneNumberEvent

    data class Update(val phoneNumber: String) : EditPhoneNumberEvent {
        fun update(): String = phoneNumber
    }

    data object Dismiss : EditPhoneNumberEvent
}
