package clientinfo

/**
 * The new terms dialog's state: the three links load first.
 */
sealed interface NewTermsViewState {
    data object Loading : NewTermsViewState

    data class Loaded(
        val tosUrl: String,
        val privacyUrl: String,
        val imprintUrl: String,
    ) : NewTermsViewState

    /**
     * The names the view model builds the states under.
     */
    companion object {
        val Initial: NewTermsViewState get() = Loading

        fun ClickableContent(tosUrl: String, privacyUrl: String, imprintUrl: String): NewTermsViewState =
            Loaded(tosUrl, privacyUrl, imprintUrl)
    }
}
