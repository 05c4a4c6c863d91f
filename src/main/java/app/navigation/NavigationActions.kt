package app.navigation

import android.content.Intent
import androidx.lifecycle.ViewModel
import app.destination.Destination
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.flow.StateFlow
import navigation.Navigator

/**
 * The navigation view model as the activity and the screens see it. The subclass keeps the
 * navigation state; the calls of the activity's delegate are answered from its members.
 */
internal abstract class NavigationActions : ViewModel(), Navigator {

    /** Disposed when the view model is cleared. */
    protected val disposables = CompositeDisposable()

    /** The destinations to show, the bottom one first. */
    abstract val uiEffects: StateFlow<List<Destination>>

    /** Emits whether the navigation is waiting for the user to retry after a connection failure. */
    abstract fun getNavigationStates(): Observable<Boolean>

    abstract fun isReady(): Boolean

    abstract fun handleAppLink(intent: Intent)

    abstract fun onDismiss()

    abstract fun refresh()

    abstract fun onFinish()

    abstract fun onDetach()

    val backStack: StateFlow<List<Destination>>
        get() = uiEffects

    /** The connection dialog is shown while the navigation waits for a retry. */
    val dialogVisibility: Observable<Boolean>
        get() = getNavigationStates()

    fun handleIntent(intent: Intent) = handleAppLink(intent)

    /** Starts the start-up checks if they haven't run yet. */
    fun onResume() = refresh()

    fun onStop() = onDetach()

    /** The splash screen stays while the start-up checks decide the first destination. */
    fun shouldKeepSplashScreen(): Boolean = isReady()

    /** The user dismissed the connection dialog: the checks run again. */
    fun acknowledgeDialog() = onDismiss()

    override fun finishWorkflow() = onFinish()

    override fun onCleared() {
        disposables.dispose()
    }
}
