/*
 * Wraps a Captcha so it can be passed as a PinCodeEvents value.
 */
package app.pincode

import app.captcha.Captcha

class CaptchaArgument(val captcha: Captcha) : PinCodeEvents
