package tracking2

/**
 * True when name starts with any of the keywords.
 */
internal fun startsWithReservedKeyword(name: String, ignoreCase: Boolean, vararg keywords: String): Boolean =
    keywords.any { name.startsWith(it, ignoreCase) }
