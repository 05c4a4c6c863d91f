package phone.verification

import og.d_2
import og.e_2
import og.j_2

internal class PhoneNumberFormatter : PhoneNumberFormatting {
  override fun format(phoneNumber: String, countryIso: String): String? {
    val phoneNumberUtil = e_2.s()

    val parsedNumber: j_2 = try {
      phoneNumberUtil.S(phoneNumber, countryIso)
    } catch (e: d_2) {
      return null
    }

    // Returns null if parsing throws d_2 or F rejects the number; otherwise the E164 string.
    return if (phoneNumberUtil.F(parsedNumber)) {
      phoneNumberUtil.m(parsedNumber, e_2.a_2.E164)
    } else {
      null
    }
  }
}
