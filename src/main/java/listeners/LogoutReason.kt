package listeners

/**
 * Who ended the session: the user, or the backend by rejecting the credentials.
 */
enum class LogoutReason {
    USER,
    BACKEND,
}
