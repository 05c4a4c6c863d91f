/*
 * Supplies a TimeOffsetProvider that ignores every reference time; createClient uses it by
 * default.
 */
package network

import time.ReferenceTime

val NO_OP_PROVIDER: TimeOffsetProvider = object : TimeOffsetProvider {
    override fun onReferenceTime(referenceTime: ReferenceTime) {
        // NO-OP
    }
}
