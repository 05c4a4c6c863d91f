package app.module

/**
 * Hands the shop component its AppModule; instance is assigned by app.ApplicationGraph.
 */
object AppModuleFactory {
    /**
     * Must be assigned before first read; lateinit throws UninitializedPropertyAccessException
     * otherwise.
     */
    lateinit var instance: AppModule

    fun create(): AppModule = instance
}
