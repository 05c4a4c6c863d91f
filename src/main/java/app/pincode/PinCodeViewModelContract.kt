package app.pincode

import androidx.lifecycle.ViewModel
import app.captcha.Captcha
import app.text.TextRef
import kotlinx.coroutines.flow.Flow

/**
 * What PinCodeFragment binds: the screen's flows and the actions its views trigger.
 */
abstract class PinCodeViewModelContract : ViewModel() {
    abstract val statusIconFlow: Flow<TextRef>
    abstract val pinErrorFlow: Flow<Boolean>
    abstract val idleFlow: Flow<Boolean>
    abstract val backPressFlow: Flow<ResendTimer>
    abstract val busyFlow: Flow<Boolean>
    abstract val messageFlow: Flow<TextRef>
    abstract val phoneNumberFlow: Flow<String>
    abstract val supportFlow: Flow<Unit>
    abstract val captchaFlow: Flow<Captcha>
    abstract val backFlow: Flow<Unit>

    abstract fun requestSupportEmail()
    abstract fun requestCode()
    abstract fun onPinCodeChanged(pinCode: String)
    abstract fun resendCode()
    abstract fun clearError()
    abstract fun submitCaptcha(solution: String)
}

/** The type PinCodeScreen requests the view model by. */
typealias BasePinCodeViewModel = PinCodeViewModelContract
