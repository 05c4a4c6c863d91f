// Kotlin copy of the decompiled InputViewModel.java beside it, with the typed and suspend members its Kotlin users need.
package app.phone.edit

import androidx.lifecycle.ViewModel
import app.captcha.Captcha
import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Phone edit contract; SearchComponent's provider returns an EditPhoneNumberViewModel for it.
 */
abstract class InputViewModel : ViewModel() {
  abstract val state: StateFlow<PhoneNumberState>

  /**
   * Messages to show.
   */
  abstract fun getMessages(): Flow<TextRef>

  /**
   * Verified numbers.
   */
  abstract fun getVerifiedNumbers(): Flow<String>

  abstract fun updatePhoneNumber(phoneNumber: String)

  abstract fun answerCaptcha(solution: String?)

  /**
   * Captchas to solve.
   */
  abstract fun getCaptchas(): Flow<Captcha?>

  val messages: Flow<TextRef>
    @JvmName("messages") get() = getMessages()

  val verifiedNumbers: Flow<String>
    @JvmName("verifiedNumbers") get() = getVerifiedNumbers()

  val captchas: Flow<Captcha>
    @JvmName("captchas") get() = getCaptchas().filterNotNull()
}
