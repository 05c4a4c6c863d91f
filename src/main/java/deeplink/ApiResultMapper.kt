package deeplink

import android.content.Intent

/**
 * The checks DeepLinkHandler makes before it parses an intent, and the pattern it strips from the
 * provider's name for the app link event.
 */
internal object ApiResultMapper {

    private val nonWordCharacters = Regex("[^\\w\\s]")

    /** The intent was handled before: DeepLinkHandler marks each intent it turned into a destination. */
    fun isIgnored(intent: Intent): Boolean = intent.getBooleanExtra("deep-link-processed", false)

    /** Reopened from the recent apps, the activity gets its old intent again; that is no new link. */
    fun isExcluded(intent: Intent): Boolean =
        intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0

    fun get(): Regex = nonWordCharacters
}
