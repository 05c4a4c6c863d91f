package api.models

/**
 * Something an address formatter can print.
 */
interface Addressable {
    val address: ApiAddress
}
