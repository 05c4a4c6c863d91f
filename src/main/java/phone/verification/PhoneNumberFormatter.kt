/*
 * Normalizes a user-entered phone number to E.164 with libphonenumber. countryIso is the region
 * used for numbers written without a leading plus and country code.
 */
package phone.verification

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

internal class PhoneNumberFormatter : Transformer {
  override fun transform(phoneNumber: String, countryIso: String): String? {
    // Shared singleton, looked up on each call.
    val phoneNumberUtil = PhoneNumberUtil.getInstance()

    val parsedNumber: Phonenumber.PhoneNumber = try {
      phoneNumberUtil.parse(phoneNumber, countryIso)
    } catch (e: NumberParseException) {
      return null
    }

    // Returns null if parsing throws NumberParseException or isValidNumber rejects the number; otherwise the E164 string.
    return if (phoneNumberUtil.isValidNumber(parsedNumber)) {
      phoneNumberUtil.format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
    } else {
      null
    }
  }
}
