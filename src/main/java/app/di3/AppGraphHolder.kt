package app.di3

/**
 * The AppGraph holder as the registration factory reads it.
 */
object AppGraphHolder {
    fun get(): AppGraph = AppGraph.instance
}
