/*
 * Gives snackbar events as an untyped Observable, which SnackbarEvents forwards to events().
 */
package prebooking

import io.reactivex.rxjava3.core.Observable

interface SnackbarSource {
    fun getSnackbarFlow(): Observable<*>
}
