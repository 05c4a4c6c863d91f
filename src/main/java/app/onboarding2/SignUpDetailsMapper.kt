package app.onboarding2

import api.models.ContactPreferences
import api.models.User

/**
 * The user the sign-up sends: the entered names and e-mail with its consents, the terms accepted.
 * The version is not known yet; a conflicting update fetches the server's version and retries.
 */
internal fun SignUp.Details.map(): User = User(
    firstName = firstName,
    lastName = lastName,
    termsAccepted = true,
    minimumAgeConfirmed = minimumAgeConfirmed,
    email = ContactPreferences(
        emailAddress = email,
        newsletter = newsletters,
        receipt = receipts,
    ),
    version = 0,
)
