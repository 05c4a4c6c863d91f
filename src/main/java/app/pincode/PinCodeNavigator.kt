package app.pincode

import androidx.fragment.app.Fragment
import app.navigation.navigator
import navigation.Navigator

/**
 * Where the pin code screen leads. The screen was opened on top of the number entry (the phone
 * number login or the edit-number screen). A login ends the login workflow, so that the start-up
 * checks pick what follows (registration, onboarding, home); a number update shows the entry again.
 */
internal class PinCodeNavigator(private val navigator: Navigator) {

    fun openEditPhoneNumber() = navigator.navigateBack()

    fun navigateBack() = navigator.finishWorkflow()

    companion object {
        fun of(fragment: Fragment) = PinCodeNavigator(fragment.navigator())
    }
}
