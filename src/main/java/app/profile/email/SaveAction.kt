package app.profile.email

sealed class EmailUpdate {
    data class EmailChanged(val email: String) : EmailUpdate()
    data class ProfileLoaded(val isEmailEditable: Boolean?) : EmailUpdate()



    /**
     * Succeeded and Failed nest under Save but extend EmailUpdate directly, not Save.
     */
    data object Save : EmailUpdate() {
        data object Succeeded : EmailUpdate()
        data object Failed : EmailUpdate()
    }
}
