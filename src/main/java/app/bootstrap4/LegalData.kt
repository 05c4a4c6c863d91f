/*
 * Carries the two legal URLs returned by BootstrapLoader on success.
 */
package app.bootstrap4

data class LegalData(

    val termsOfServiceUrl: String,

    val privacyPolicyUrl: String
)
