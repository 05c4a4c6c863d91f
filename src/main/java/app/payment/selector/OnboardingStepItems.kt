package app.payment.selector

import registration.OnboardingState
import registration.OnboardingStep

/** The entry before the current step, or null when the current step is the first or absent. */
internal fun OnboardingState.Ready.previousStepItem(): OnboardingStep? {
    val index = steps.indexOfFirst { it.step == currentStep }
    return if (index <= 0) null else steps[index - 1]
}

/** The entry after the current step, or null when the current step is the last or absent. */
internal fun OnboardingState.Ready.nextStepItem(): OnboardingStep? {
    val index = steps.indexOfFirst { it.step == currentStep }
    return if (index == -1) null else steps.getOrNull(index + 1)
}
