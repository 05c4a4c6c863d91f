package listeners

/**
 * Passes the app start on to every [lifecycle.AppStartHandler].
 */
interface EventListener {
    fun notifyListeners()
}
