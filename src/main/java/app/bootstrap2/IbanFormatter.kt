/*
 * Normalises IBAN input into upper-case groups of four separated by spaces, and returns
 * already-grouped text unchanged.
 */
package app.bootstrap2

internal class IbanFormatter {
    private val pattern = "([A-Z0-9]{4} )*(([A-Z0-9]{1,3})|([A-Z0-9]{4}))?".toRegex()

    fun format(text: String): String {
        // Text is already grouped in upper-case blocks of four
        if (pattern.matches(text)) {
            return text
        }

        val buffer = StringBuilder().apply {
            text.forEach {
                if (it.isLetterOrDigit()) {
                    append(it)
                }
            }
        }

        // For example, "de89 3704-0044" becomes "DE89 3704 0044".
        return buffer.toString().uppercase().chunked(4).joinToString(" ")
    }
}
