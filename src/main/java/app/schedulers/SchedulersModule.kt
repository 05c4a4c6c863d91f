package app.schedulers

/**
 * The schedulers module the tipping component is built with; the tipping view model runs on its
 * own coroutine scope, so nothing is read from it.
 */
object SchedulersModule {
    fun get(): SchedulersModule = this
}
