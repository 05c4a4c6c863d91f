package app.profile.email

sealed class SaveState {
    /**
     * Lets Ready and Saving expose the email alike; Done has none.
     */
    interface HasEmail {
        val email: String
    }

    data class Ready(override val email: String) : SaveState(), HasEmail
    data class Saving(override val email: String) : SaveState(), HasEmail
    data object Done : SaveState()
}
