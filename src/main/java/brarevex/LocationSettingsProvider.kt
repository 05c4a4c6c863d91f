package brarevex

import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Single

/**
 * Checks that the device's location settings meet the app's location request.
 */
interface LocationSettingsProvider {
  fun observeSettings(activity: FragmentActivity): Single<Unit>
}
