package feature.approval

import app.captcha.Captcha
import app.text.TextRef

// The one-off events of PhoneVerifyViewModel, each read by one of its flows.

/** The number was accepted: the PIN code screen follows. */
internal class PhoneNumberEvent(val number: String)

/** The backend asks for a captcha before it sends the code. */
internal class PinCodeViewModel(val captcha: Captcha)

/** A message for the user. */
internal class ResultEvent(val text: TextRef)

/** The backend called the number invalid. */
internal data object CloseEvent

/** A page to open in the browser. */
internal class MessageEvent(val message: String)
