/*
 * Models the profile form's lifecycle as a sealed state: Initial before any data, Loading and
 * Ready holding every field value, and Done carrying an optional destination. Loading and Ready
 * both implement ProfileFields, so they compute validity from the same required-field check, while
 * isEnabled tells them apart: only Ready is enabled. Initial and Done are never valid and carry no
 * countries.
 */
package payment.selvatec.account

import app.destination.Destination
import java.time.LocalDate

internal sealed interface FormState {
    val isValid: Boolean
    val isEnabled: Boolean
    val countries: List<CountryInfo>

    data object Initial : FormState {
        override val isValid = false
        override val isEnabled: Boolean = false
        override val countries: List<CountryInfo> = emptyList()
    }

    sealed interface ProfileFields {
        val firstName: String
        val lastName: String
        val email: String
        val phoneNumber: String
        val dateOfBirth: LocalDate?
        val displayedDateOfBirth: String?
        val selectedCountry: CountryInfo
        val street: String
        val zipCode: String
        val city: String
        /**
         * Valid only when every required text field is non-blank and a birth date is set;
         * selectedCountry and displayedDateOfBirth are not checked, so a blank phone number alone
         * makes the form invalid.
         */
        val isValid get() =
            !firstName.isBlank() &&
            !lastName.isBlank() &&
            !email.isBlank() &&
            !phoneNumber.isBlank() &&
            dateOfBirth !=null &&
            !street.isBlank() &&
            !city.isBlank() &&
            !zipCode.isBlank()
    }

    data class Loading(

        override val firstName: String,
        override val lastName: String,
        override val email: String,
        override val phoneNumber: String,
        override val dateOfBirth: LocalDate?,
        override val displayedDateOfBirth: String?,
        override val selectedCountry: CountryInfo,
        override val countries: List<CountryInfo>,
        override val street: String,
        override val zipCode: String,
        override val city: String
    ) : FormState, ProfileFields {
        override val isEnabled: Boolean = false
        /**
         * Kotlin needs this override because FormState declares isValid abstractly while
         * ProfileFields implements it; the qualified super call reuses the field-based check.
         */
        override val isValid: Boolean get() = super<ProfileFields>.isValid

        companion object {
            /**
             * Blank placeholder with no birth date and no countries, so its isValid is false.
             */
            fun empty() = Loading(
                "", "", "", "", null, null, CountryInfo.empty(), countries = emptyList(),"","",""
            )
        }
    }

    data class Ready(

        override val firstName: String,
        override val lastName: String,
        override val email: String,
        override val phoneNumber: String,
        override val dateOfBirth: LocalDate?,
        override val displayedDateOfBirth: String?,
        override val selectedCountry: CountryInfo,
        override val countries: List<CountryInfo>,
        override val street: String,
        override val zipCode: String,
        override val city: String
    ) : FormState, ProfileFields {
        companion object {
            fun empty() = Ready(
                "", "", "", "", null, null, CountryInfo.empty(), countries = emptyList(),"", "", ""
            )
        }

        override val isEnabled: Boolean = true
        override val isValid: Boolean get() = super<ProfileFields>.isValid


    }

    /**
     * End state: its destination is nullable, and it reports no countries and is never valid or
     * enabled.
     */
    data class Done(val destination: Destination?) : FormState {
        override val isValid = false
        override val isEnabled = false
        override val countries: List<CountryInfo> = emptyList()
    }
}
