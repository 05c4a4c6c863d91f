/*
 * Adapts the start-side drawer of a DrawerLayout to DrawerView. Commands open, close or lock it.
 * Slide callbacks are reduced to a stream of Opened and Closed that emits only on a change. The
 * view registers itself as a listener and unlocks the drawer when built.
 */
package drawer

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import drawer.DrawerView.DrawerState
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class DrawerLayoutView(
  private val drawerLayout: DrawerLayout
) : DrawerView, DrawerLayout.DrawerListener {

  /**
   * This is the last state emitted. It is null until the first slide event, so that first event
   * always emits.
   */
  private var state: DrawerState? = null
  /**
   * Serialization makes onNext safe to call from any thread. Being a PublishSubject, it replays
   * nothing to late subscribers.
   */
  private val stateSubject: Subject<DrawerState> = PublishSubject.create<DrawerState>().toSerialized()

  init {
    drawerLayout.addDrawerListener(this)

    unlockDrawer()
  }

  override fun open() {
    unlockDrawer()

    if (drawerLayout.isDrawerOpen(GravityCompat.START)) return
    drawerLayout.openDrawer(GravityCompat.START)
  }

  override fun onDrawerOpened(drawerView: View) {
    // State changes are tracked in onDrawerSlide
  }

  override fun close() {
    unlockDrawer()

    if (!drawerLayout.isDrawerOpen(GravityCompat.START)) return
    drawerLayout.closeDrawer(GravityCompat.START)
  }

  override fun onDrawerClosed(drawerView: View) {
    // State changes are tracked in onDrawerSlide
  }

  override fun onDrawerStateChanged(newState: Int) {
    // State changes are tracked in onDrawerSlide
  }

  /**
   * Opened fires as soon as the drawer starts moving. From Closed, an offset of 0.1 emits Opened
   * once, and later offsets such as 0.6 or 1.0 emit nothing. Only a return to 0 emits Closed.
   */
  override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    // An offset of zero means fully closed, any positive offset counts as opened
    if (slideOffset == 0f && state != DrawerState.Closed) {
      stateSubject.onNext(DrawerState.Closed)
      state = DrawerState.Closed
    } else if (slideOffset > 0f && state != DrawerState.Opened) {
      stateSubject.onNext(DrawerState.Opened)
      state = DrawerState.Opened
    }
  }

  override fun getState(): Subject<DrawerState> {
    return stateSubject
  }

  fun unlockDrawer() {
    if (drawerLayout.getDrawerLockMode(GravityCompat.START) != DrawerLayout.LOCK_MODE_UNLOCKED) {
      drawerLayout.setDrawerLockMode(
        DrawerLayout.LOCK_MODE_UNLOCKED,
        GravityCompat.START
      )
    }
  }

  /**
   * LOCKED_CLOSED shuts the drawer and keeps it shut until the next open, close or unlockDrawer
   * call.
   */
  override fun lock() {
    drawerLayout.setDrawerLockMode(
      DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
      GravityCompat.START
    )
  }
}
