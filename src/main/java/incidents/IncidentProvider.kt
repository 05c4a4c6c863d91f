package incidents

import io.reactivex.rxjava3.core.Maybe
import notifications2.Notification

/**
 * The notifications of the incidents currently open.
 */
interface IncidentProvider {
    fun incidentNotifications(): Maybe<List<Notification>>
}
