package app.phone.edit

import app.captcha.Captcha

/**
 * A captcha event of the edit phone number view model: the captcha to show.
 */
internal class CaptchaEvent(val captcha: Captcha)
