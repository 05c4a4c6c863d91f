package app.feature

import app.state.BookingFlow
import consent.PrivacyState

/**
 * A part of the privacy settings knot, under the name the newsletter feature uses for it.
 */
typealias Feature = BookingFlow<PrivacyState>
