/*
 * Hands out Android view ids. Named views get one stable id per name and view type pair, cached in
 * a map guarded by a lock so concurrent callers get the same id; a null name gets a fresh id on
 * each call.
 */
package ui.media

import android.view.View
import model.ViewType
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/*----------------------------------------------------------
    View ID Provider
-----------------------------------------------------------*/
class ViewIdProvider {
    private val viewIds: MutableMap<String, Int> = mutableMapOf()
    private val lock: Lock = ReentrantLock()

    fun generateId(): Int {
        return View.generateViewId()
    }

    fun getViewId(viewId: String?, viewType: ViewType): Int {
        // The same name with a different ViewType maps to a separate id.
        fun key(viewId: String, viewType: ViewType): String { return "$viewId:$viewType" }

        return if (viewId == null) {
            View.generateViewId()
        }
        else {
            val key: String = key(viewId, viewType)
            lock.withLock {
                viewIds.getOrPut(key) {
                    View.generateViewId()
                }
            }
        }
    }
}
