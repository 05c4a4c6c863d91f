/*
 * Exposes a cancel flow whose emissions carry no typed element.
 */
package prebooking

import io.reactivex.rxjava3.core.Observable

interface CancellationSource {
    fun getCancelFlow(): Observable<*>
}
