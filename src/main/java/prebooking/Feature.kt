package prebooking

import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable

/**
 * The home screen's my-location button: its flow, and the activity it works in.
 */
interface Feature {

    fun getFlow(): Observable<*>

    fun setup(hostActivity: FragmentActivity)
}
