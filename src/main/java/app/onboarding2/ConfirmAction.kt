package app.onboarding2

/**
 * Answers a yes-or-no question, suspending while it finds out.
 */
interface ConfirmAction {
    suspend operator fun invoke(): Boolean
}
