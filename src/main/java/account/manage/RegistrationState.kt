package account.manage

import app.userdiscount.UserData
import app.userprofile.UserProfile

/**
 * The name the view model gives its state.
 */
internal typealias RegistrationState = State

/**
 * The profile's name, customer id, phone number and email; an empty email address is no email.
 */
internal fun State.withUserProfile(userProfile: UserProfile): State = copy(
    fullName = listOfNotNull(userProfile.firstName, userProfile.lastName).joinToString(" "),
    customerId = userProfile.customerId,
    phoneNumber = userProfile.phoneNumber,
    email = userProfile.emailAddress.takeIf { it.isNotEmpty() }?.let { Email(it, userProfile.isEmailAddressConfirmed) },
    userProfileVersion = userProfile.version,
)

/**
 * The concessionary-fare section: null when there is neither an applied discount nor an email to
 * apply with.
 */
internal fun State.toDiscountInfo(): ViewState.ConcessionaryFare? =
    if (appliedDiscounts.isEmpty() && applyForConcessionaryFareEmail == null) {
        null
    } else {
        ViewState.ConcessionaryFare(appliedDiscounts, applyForConcessionaryFareEmail)
    }

/**
 * The email to apply for a concessionary fare with, as the view model reads it.
 */
internal val UserData.concessionEmail: String? get() = applyForConcessionaryFareEmail
