package app.factory

/**
 * The address formatter under the name the Kotlin callers import.
 */
typealias AddressFormatter = AddressFormatter2
