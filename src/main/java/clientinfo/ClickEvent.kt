package clientinfo

/**
 * The user actions of the new terms dialog.
 */
sealed interface ClickEvent {
    /**
     * The dialog's button: the user accepts the new terms.
     */
    data object Accept : ClickEvent

    data class Link(val url: String) : ClickEvent

    /**
     * The names the dialog content sends the same events under.
     */
    companion object {
        val Back: ClickEvent get() = Accept

        fun OpenLink(url: String): ClickEvent = Link(url)
    }
}
