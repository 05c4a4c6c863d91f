package prebooking

import io.reactivex.rxjava3.core.Observable

/**
 * The home screen's menu icon and its clicks.
 */
interface MenuIconSource {

    fun reset()

    fun getIconFlow(): Observable<*>

    fun getClickFlow(): Observable<*>
}
