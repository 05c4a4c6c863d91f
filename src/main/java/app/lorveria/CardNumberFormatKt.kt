package app.lorveria

import java.util.Locale

// Normalizes the text and joins it in groups of four with dashes.
internal fun String.formatGrouped(): String {
    val normalized: String = normalizeDigits()
    // The last group may be shorter; empty input gives an empty string with no dash.
    val groups: List<String> = normalized.chunked(4)
    return groups.joinToString(
        "-"
    )
}

// Keeps only letters and digits, at most 16 of them, in upper case.
internal fun String.normalizeDigits(): String {
    val filtered = buildString {
        this@normalizeDigits.forEach { ch ->
            if (ch.isLetterOrDigit()) {
                append(ch)
            }
        }
    }

    // Locale.ROOT keeps upper-casing the same whatever the device locale.
    return filtered.take(16)
        .mapTo(mutableListOf()) { it.toString().uppercase(Locale.ROOT) }
        .joinToString("")
}

// The promo code field keeps the normalized text; the dashes are only shown.
internal fun formatPromoCode(text: String): String = text.normalizeDigits()
