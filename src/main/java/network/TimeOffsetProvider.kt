package network

import time.ReferenceTime

/**
 * Receives the server time of each response, so the app can keep its clock offset.
 */
interface TimeOffsetProvider {
    fun onReferenceTime(referenceTime: ReferenceTime)
}
