package consent

/**
 * What the user answered in a privacy dialog: [Confirm] for its primary button, [Reset] for its
 * secondary one.
 */
sealed class PrivacyIntent {

    object Confirm : PrivacyIntent()

    object Reset : PrivacyIntent()

    companion object {
        val Accept: PrivacyIntent get() = Confirm

        val Decline: PrivacyIntent get() = Reset
    }
}
