package phone

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * The stored (E164) number in international display form; a number that can't be parsed is shown
 * as stored.
 */
fun formatPhoneNumber(phoneNumber: String): String {
    val phoneNumberUtil = PhoneNumberUtil.getInstance()
    return try {
        phoneNumberUtil.format(phoneNumberUtil.parse(phoneNumber, null), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    } catch (e: NumberParseException) {
        phoneNumber
    }
}
