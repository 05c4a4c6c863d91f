package app.environment

import android.view.View
import androidx.fragment.app.Fragment

/**
 * The login screen's hidden gesture for switching the backend. The backend is fixed by the
 * system properties that [Environment] reads, so there is nothing to switch and the view gets no
 * listener.
 */
object SecretGestureBinder {
    fun bindSecretGesture(view: View, fragment: Fragment) = Unit
}
