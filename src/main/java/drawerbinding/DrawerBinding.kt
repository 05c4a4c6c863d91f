package drawerbinding

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.lock.LockController
import app.lock.LockController.LockState
import app.lock.LockController.LockStatus
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow

/**
 * Keeps the drawer layout and the lock controller in step: the controller's state opens, closes and
 * locks the drawer while the lifecycle is at least started, and the user opening or closing the
 * drawer is reported to the controller. onDrawerClosed runs each time the drawer has closed.
 */
fun bindDrawerLayout(
    lifecycle: Lifecycle,
    drawerLayout: DrawerLayout,
    lockController: LockController,
    onDrawerClosed: () -> Unit,
) {
    drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerOpened(drawerView: View) {
            lockController.open()
        }

        override fun onDrawerClosed(drawerView: View) {
            lockController.close()
            onDrawerClosed()
        }
    })
    lifecycle.coroutineScope.launch {
        lockController.state.asFlow().flowWithLifecycle(lifecycle).collect { state ->
            when (state) {
                LockState.Open -> drawerLayout.openDrawer(GravityCompat.START)
                is LockState.Closed -> {
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START)
                    }
                    drawerLayout.setDrawerLockMode(
                        if (state.lock == LockStatus.Locked) DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                        else DrawerLayout.LOCK_MODE_UNLOCKED
                    )
                }
            }
        }
    }
}
