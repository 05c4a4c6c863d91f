package prebooking

import io.reactivex.rxjava3.core.Observable

/**
 * The home screen's drawer: whether unread marketing messages wait in it, whether it is locked,
 * and opening it. The menu icon shows the first, and its click opens the drawer.
 */
interface DrawerLock : MenuIconSource {

    fun getMessages(): Observable<Boolean>

    fun getLockStates(): Observable<Boolean>

    fun openDrawer()

    override fun getIconFlow(): Observable<*> = getMessages()

    override fun getClickFlow(): Observable<*> = getLockStates()

    override fun reset() = openDrawer()
}
