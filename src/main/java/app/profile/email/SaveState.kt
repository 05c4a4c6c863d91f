package app.profile.email

sealed class SaveState {
    /**
     * Lets Ready and Saving expose the email alike; Done has none.
     */
    interface HasEmail {
        val email: String
    }

    data class Ready(override val email: String) : SaveState2(), WithEmail
    data class Saving(override val email: String) : SaveState2(), WithEmail
    data object Done : SaveState2()
}
