/*
 * Save progress: Ready and Saving both expose the email through WithEmail, while Done carries no
 * email.
 */
package app.profile.email

sealed class SaveState2 {
    interface WithEmail {
        val email: String
    }

    data class Ready(override val email: String) : SaveState2(), WithEmail
    data class Saving(override val email: String) : SaveState2(), WithEmail
    data object Done : SaveState2()
}
