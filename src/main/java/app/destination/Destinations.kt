package app.destination

/** Destinations that screens name through this holder. */
object Destinations {
    /** The referrals prompt, after a passenger is added (its entry shows ReferralsPromptScreen for [Locale]). */
    val Help: Destination
        get() = Locale
}
