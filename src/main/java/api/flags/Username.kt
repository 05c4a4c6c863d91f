/*
 * Holds a person's first and last name as two separate strings.
 */
package api.flags

data class Username(
    val firstName: String,
    val lastName: String,
)
