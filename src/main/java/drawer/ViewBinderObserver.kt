/*
 * Binds every ViewBinder when the lifecycle starts and drops all their subscriptions when it
 * stops, so bindings live only while the lifecycle is started.
 */
package drawer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class ViewBinderObserver(
  private val viewBinders: List<ViewBinder>,
  private val disposables: CompositeDisposable
) : LifecycleObserver {

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onStart() {
    viewBinders.forEach { binder ->
      binder.bindRepository(disposables)
      binder.bindView(disposables)
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onStop() {
    // clear, unlike dispose, leaves the composite able to accept new subscriptions on the next
    // start.
    disposables.clear()
  }
}
