package model

/**
 * An API object the server identifies by id and counts changes of by version.
 */
interface Identifiable {
    val id: String
    val version: Int
}
