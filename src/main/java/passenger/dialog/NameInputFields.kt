/*
 * Holds name entry either as first and last name text or as absent.
 */
package passenger.dialog

sealed interface NameInputFields {

    data class Available(val firstName: String, val lastName: String) : NameInputFields
    data object Unavailable : NameInputFields
}
