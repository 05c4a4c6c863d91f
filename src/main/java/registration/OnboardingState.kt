/*
 * Models onboarding as a sealed state with two variants: Init, which carries no data, and Ready.
 * Ready holds the step list, the current StepType and a StepsOverview. Nested ReadyContent
 * variants each report a fixed StepType, so a content object can be matched to its step.
 */
package registration

import app.balance.PaymentMethod
import app.balance.PaymentMethod.PaymentMethodType
import app.onboarding2.StepType
import app.onboarding2.StepsOverview
import app.payment.selector.SelectableItem

sealed interface OnboardingState {
    data object Init : OnboardingState

    data class Ready(
        val steps: List<OnboardingStep>,
        val currentStep: StepType,
        val stepsOverview: StepsOverview,
    ) : OnboardingState {
        // Recomputed from the steps and the current step on every access
        val visibleSteps
            get() = mapSteps(steps, currentStep)

        /**
         * Each variant's step is a getter rather than a constructor parameter, so it is not part
         * of equals or copy() and cannot be changed.
         */
        sealed interface ReadyContent {
            val step: StepType

            data class Details(
                val termsOfServiceUrl: String,
                val privacyPolicyUrl: String,
                val imprintUrl: String,
                val isReceiptsActivated: Boolean?,
                val isNewslettersActivated: Boolean?,
                val isEmailMandatory: Boolean,
                val minimumAge: Int?,
                val firstName: String,
                val lastName: String,
                val email: String,
                val isTermsConfirmed: Boolean,
                val minimumAgeConfirmed: Boolean,
                val invalidEmailOnSignUp: Boolean = false,
                val signingUp: Boolean = false,
            ) : ReadyContent {
                override val step: StepType
                    get() = StepType.DETAILS
            }

            data class Permissions(
                val isMarketingGranted: Boolean = false,
                val isAnalyticsGranted: Boolean = false,
                val isUpdatingPermissions: Boolean = false,
                val privacyPolicyUrl: String?,
            ) : ReadyContent {
                override val step: StepType
                    get() = StepType.PERMISSIONS
            }

            data class Payments(
                val addedPaymentMethods: List<PaymentMethod>,
                val allPaymentMethods: List<PaymentMethodType>,
                val selectedItem: SelectableItem?,
            ) : ReadyContent {
                override val step: StepType
                    get() = StepType.PAYMENTS
            }
        }
    }
}
