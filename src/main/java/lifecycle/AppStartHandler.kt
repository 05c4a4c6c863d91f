package lifecycle

/**
 * Told once the app has started.
 */
interface AppStartHandler {
    fun onAppStart()
}
