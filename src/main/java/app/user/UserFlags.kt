/*
 * Holds three nullable user flags that all default to null when not given.
 */
package app.user

data class UserFlags(
    val termsAccepted: Boolean? = null,
    val minimumAgeConfirmed: Boolean? = null,
    val analyticsTracking: Boolean? = null
)
