package annotations

/**
 * Marks a class as a request or response body of a passenger API endpoint.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ApiService
