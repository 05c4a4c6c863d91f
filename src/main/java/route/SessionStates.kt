package route

import android.app.Activity
import app.selvatec.support.ContactSupportState
import app.selvatec.support.buildSupportDialog

/**
 * Shows the support dialog for the state the support view model emitted (buildSupportDialog shows it itself).
 */
fun Activity.handleSessionState(state: ContactSupportState) {
    buildSupportDialog(state)
}
