package annotations

/**
 * Marks a class as a model of the passenger API's JSON form.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ApiModel
