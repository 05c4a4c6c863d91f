package app.deeplink

/**
 * Thrown when a deep link parameter is present but has an invalid format.
 *
 * @param name the name of the query parameter that was invalid
 * @param cause The underlying parsing exception.
 */
class InvalidParamException(val name: String, cause: Throwable?) : Exception(cause)
