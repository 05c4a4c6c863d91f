package app.factory

/**
 * The address formatter under the name the Kotlin callers inject; AddressLineFormatter
 * implements it.
 */
interface AddressFormatter : AddressFormatter2
