package app.profile.email

sealed class SaveAction {
    data class Email(val email: String) : SaveAction()
    data class CurrentTermsAccepted(val accepted: Boolean?) : SaveAction()



    /**
     * Success and Failure nest under Save but extend SaveAction directly, not Save.
     */
    data object Save : SaveAction() {
        data object Success : SaveAction()
        data object Failure : SaveAction()
    }
}
