/*
 * Gathers the booking screen's button controls behind one object by forwarding each interface
 * method to the delegate that owns it: menu icon, my-location button, back-button visibility and
 * clicks, ride state and product text input. Nothing is stored but the delegates and
 * showMapDimming. That LiveData is built once at construction from the back-button visibility
 * Observable by casting each item to Boolean and converting the stream through a Flow, so a
 * non-Boolean item fails that stream with a ClassCastException.
 */
package app.di.factories

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow
import prebooking.Feature
import prebooking.HeaderFlowSource
import prebooking.MenuIconSource
import prebooking.Refreshable
import prebooking.RideStateTracking
import prebooking.TextInputView
import io.reactivex.rxjava3.core.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.rx3.asFlow

class ButtonsViewModel(private val menuIconDelegate: MenuIconSource, private val myLocationButtonDelegate: Feature, private val backButtonVisibilityDelegate: HeaderFlowSource, private val backButtonClickDelegate: Refreshable, private val rideStateTrackingDelegate: RideStateTracking, private val productDelegate: TextInputView) : MenuIconSource, Feature, HeaderFlowSource, Refreshable, RideStateTracking, TextInputView {
    override fun getFlow(): Observable<*> {
        return myLocationButtonDelegate.getFlow()
    }

    /**
     * reset goes to the menu icon delegate, while clear further down goes to the product delegate,
     * so the two calls act on different delegates.
     */
    override fun reset() {
        menuIconDelegate.reset()
    }

    override fun setTitle(productId: String) {
        productDelegate.setTitle(productId)
    }

    override fun getIconFlow(): Observable<*> {
        return menuIconDelegate.getIconFlow()
    }

    /**
     * Only the my-location delegate receives the host activity; the other delegates get no setup
     * call from here.
     */
    override fun setup(hostActivity: FragmentActivity) {
        myLocationButtonDelegate.setup(hostActivity)
    }

    override fun getClickFlow(): Observable<*> {
        return menuIconDelegate.getClickFlow()
    }

    override val state: Flow<*>
        get() = rideStateTrackingDelegate.state

    override fun getVisibilityFlow(): Observable<*> {
        return backButtonVisibilityDelegate.getVisibilityFlow()
    }

    override fun setHint(productId: String) {
        productDelegate.setHint(productId)
    }

    override fun getText(): Flow<*> {
        return productDelegate.getText()
    }

    override fun getError(): Flow<*> {
        return productDelegate.getError()
    }

    override fun onBackButtonClick() {
        backButtonClickDelegate.onBackButtonClick()
    }

    /**
     * Whether the map is dimmed behind a booking step that back leads out of: the back button's
     * visibility, as the booking screen observes it to intercept back.
     */
    val showMapDimming: LiveData<Boolean> =
        (backButtonVisibilityDelegate.getVisibilityFlow() as Observable<*>).cast(Boolean::class.javaObjectType).asFlow().asLiveData()

    /** The back click under the name the booking screen calls it by. */
    fun onBackClick() = onBackButtonClick()

    override fun clear() {
        productDelegate.clear()
    }

    override fun getFocus(): Flow<*> {
        return productDelegate.getFocus()
    }
}
