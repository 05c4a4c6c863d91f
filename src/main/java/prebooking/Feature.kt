package prebooking

import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable

/**
 * The home screen's my-location button: its flow, and the activity it works in.
 */
interface Feature {

    fun getFlow(): Observable<*>

    fun setup(hostActivity: FragmentActivity)

    /** The button's visibility, as the location permission view model declares its flow. */
    val visibility: Observable<*>
        get() = getFlow()

    /** A click on the button, as the location permission view model takes it. */
    fun onMyLocationButtonClicked(hostActivity: FragmentActivity) = setup(hostActivity)
}
