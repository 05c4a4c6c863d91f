package brarevex

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * What the permission rationale screen asks of its view model: a result to go back on, and the
 * two button actions.
 */
abstract class LocationPermissionViewModel : ViewModel() {

  protected val disposables = CompositeDisposable()

  abstract val resultObservable: Observable<Unit>

  abstract fun launchSuppressionCheck()

  abstract fun checkPermissionStatus(activity: FragmentActivity)

  override fun onCleared() {
    disposables.clear()
  }
}
