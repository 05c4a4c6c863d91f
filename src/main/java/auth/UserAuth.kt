/*
 * A logged-in session: access token plus user id, both non-null and compared by value.
 */
package auth

data class UserAuth(
    val accessToken: String,
    val userId: String,
)
