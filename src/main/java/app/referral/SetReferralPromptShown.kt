package app.referral

import app.dialog2.VoidAction

/** The action that marks the referral prompt as shown, under the name the passenger screens use. */
typealias SetReferralPromptShown = VoidAction
