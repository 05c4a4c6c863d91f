/*
 * Wires a DrawerLayout to a LockController for a lifecycle. A single DrawerPresenter is bound on
 * every start and released on every stop.
 */
package drawer

import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import app.lock.LockController

fun bind(
  lifecycle: Lifecycle,
  drawerLayout: DrawerLayout,
  drawerRepository: LockController,
  showCoachmark: () -> Unit
) {
  lifecycle.observeViewBinders(
    viewBinders = listOf(
      DrawerPresenter(
        repository = drawerRepository,
        view = DrawerLayoutView(drawerLayout),
        showCoachmark = showCoachmark
      )
    )
  )
}
