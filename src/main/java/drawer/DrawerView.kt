/*
 * Defines a drawer that can be opened, closed or locked and that reports its state as a stream of
 * two values.
 */
package drawer

import io.reactivex.rxjava3.core.Observable

interface DrawerView {
  sealed class DrawerState {
    data object Opened : DrawerState() {
      override fun toString() = "DrawerOpened"
    }

    data object Closed : DrawerState() {
      override fun toString() = "DrawerClosed"
    }
  }

  fun open()
  fun close()
  fun lock()
  fun getState(): Observable<DrawerState>
}
