package prebooking

import io.reactivex.rxjava3.core.Observable

/**
 * The snackbar events the booking screen shows.
 */
interface SnackbarEvents : SnackbarSource {
    fun events(): Observable<Any>

    override fun getSnackbarFlow(): Observable<*> = events()
}
