package payment.selvatec.account

import java.time.LocalDate

/**
 * One edit to a single form field; each variant carries the new value for that field.
 */
sealed interface FieldChange {
    data class StringValueChange(val type: StringFieldType, val value: String) : FieldChange {
        enum class StringFieldType {
            FirstName,
            LastName,
            Email,
            Street,
            City,
            ZipCode
        }
    }

    data class CountryValueChange(val value: CountryInfo) : FieldChange

    data class BirthDateValueChange(val value: LocalDate) : FieldChange
}
