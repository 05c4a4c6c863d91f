package app.deeplink

/**
 * Deep link URL is missing a required query parameter specified by name.
 *
 * @param name the name of the query parameter that is missing
 * @param cause The underlying cause of this exception.
 */
class MissingQueryParamException(val name: String, cause: Throwable? = null) : Exception(cause)
