package passenger.options

import android.view.View

/**
 * Turns a recycled row's clickability on or off together with its click listener.
 */
internal object LogoutListener {
    fun enable(view: View) {
        view.isClickable = true
    }

    fun disable(view: View) {
        view.isClickable = false
    }
}
