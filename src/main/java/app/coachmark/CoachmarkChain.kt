package app.coachmark

/**
 * A chain of coachmark keys, as the screen content names it.
 */
typealias CoachmarkChain = KeyChain
