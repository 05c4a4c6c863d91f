package app.format

/**
 * The display styles under the name the Kotlin callers import.
 */
typealias FormatStyle = DateFormatter.FormatStyle2
