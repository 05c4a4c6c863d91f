/*
 * Keeps the drawer and the lock controller in step both ways. Repository states become view
 * commands on the main scheduler: Open opens, Closed with Unlocked closes, and Closed with Locked
 * locks. Drawer states flow back to the repository, and each Opened also shows the coachmark.
 */
package drawer

import app.lock.LockController
import app.lock.LockController.LockState
import app.lock.LockController.LockStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.ofType
import io.reactivex.rxjava3.kotlin.plusAssign

class DrawerPresenter(
  private val repository: LockController,
  private val view: DrawerView,
  private val showCoachmark: () -> Unit,
  private val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
) : ViewBinder {

  override fun bindRepository(disposables: CompositeDisposable) {
    disposables += repository.state
      .ofType<LockState.Open>()
      .observeOn(mainScheduler)
      .subscribe { view.open() }

    disposables += repository.state
      .ofType<LockState.Closed>()
      .filter { it.lock == LockStatus.Unlocked }
      .observeOn(mainScheduler)
      .subscribe { view.close() }

    disposables += repository.state
      .ofType<LockState.Closed>()
      .filter { it.lock == LockStatus.Locked }
      .observeOn(mainScheduler)
      .subscribe { view.lock() }
  }

  override fun bindView(disposables: CompositeDisposable) {
    // These subscriptions have no observeOn, so they run on whatever thread the view emits from.
    disposables += view.getState()
      .ofType<DrawerView.DrawerState.Opened>()
      .subscribe {
        repository.open()
        showCoachmark()
      }

    disposables += view.getState()
      .ofType<DrawerView.DrawerState.Closed>()
      .subscribe { repository.close() }
  }
}
