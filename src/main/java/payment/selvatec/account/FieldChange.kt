/*
 * Models one edit to a profile form field: a text value tagged by which field it sets, a chosen
 * country, or a birth date.
 */
package payment.selvatec.account

import java.time.LocalDate

sealed interface FieldChange {
    data class StringChange(val type: StringFieldType, val value: String) : FieldChange {
        enum class StringFieldType {
            FirstName,
            LastName,
            Email,
            Street,
            City,
            ZipCode
        }
    }

    data class CountryChange(val country: CountryInfo) : FieldChange

    data class BirthDateChange(val value: LocalDate) : FieldChange
}
