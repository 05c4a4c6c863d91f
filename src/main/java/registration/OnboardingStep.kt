package registration

/**
 * One loaded registration step: a ready content entry of OnboardingState.Ready.
 */
typealias OnboardingStep = OnboardingState.Ready.ReadyContent
