package venues

/** The venues service under the name the booking's venue reader imports. */
typealias VenuesService = services.VenuesService
