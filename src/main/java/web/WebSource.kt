package web

/** What a web page shows. */
sealed interface WebSource {
    /** The page at [url]. */
    data class Url(val url: String) : WebSource
}
