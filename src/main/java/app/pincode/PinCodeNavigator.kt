package app.pincode

import androidx.fragment.app.Fragment
import app.navigation.navigator
import navigation.Navigator

/**
 * Where the pin code screen leads. The screen was opened on top of the number entry (the phone
 * number login or the edit-number screen), so leaving it shows that entry again.
 */
internal class PinCodeNavigator(private val navigator: Navigator) {

    fun openEditPhoneNumber() = navigator.navigateBack()

    fun navigateBack() = navigator.navigateBack()

    companion object {
        fun of(fragment: Fragment) = PinCodeNavigator(fragment.navigator())
    }
}
