package listeners

/**
 * Passes a login on to every [lifecycle.LoginHandler].
 */
interface SessionListener {
    fun notifyListeners()
}
