package referrals

/**
 * The referral knot's changes are the ReferralsState values the view model sends.
 */
typealias Change = ReferralsState
