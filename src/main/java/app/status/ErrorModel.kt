package app.status

/**
 * The default failure of the marketing updates: the unknown error.
 */
object ErrorModel {
    fun default() = Status.unknown()
}
