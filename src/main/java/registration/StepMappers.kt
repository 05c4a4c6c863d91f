/*
 * Wraps the step mappers of app.payment.selector as plain functions and properties; the imports
 * are renamed so these same-named wrappers can call the extensions without the names clashing.
 */
package registration

import app.balance.PaymentMethod
import app.onboarding2.StepsOverview
import app.payment.selector.toDisplayModel as paymentsDisplayModel
import app.payment.selector.toPresentation as detailsPresentation
import app.payment.selector.toSectionModel as permissionsSectionModel
import app.payment6.ContentRenderer
import app.text.TextRef

/**
 * RegistrationViewModel's forms of the step mappers (app.payment.selector) and of its formatter.
 */
typealias FormatPaymentMethodAction = ContentRenderer

// Payment methods are shown by their titles.
internal operator fun ContentRenderer.invoke(paymentMethod: PaymentMethod): TextRef =
    render(paymentMethod, ContentRenderer.DetailLevel.TITLE_ONLY)

internal fun toPresentation(content: OnboardingState.Ready.ReadyContent.Details) = content.detailsPresentation()

/**
 * The extension takes a lambda with a PaymentMethod receiver, so the plain formatter is called
 * with this, the payment method being shown.
 */
internal fun toDisplayModel(
    payments: OnboardingState.Ready.ReadyContent.Payments,
    formatPaymentMethod: (PaymentMethod) -> TextRef,
) = payments.paymentsDisplayModel { formatPaymentMethod(this) }

/**
 * Both pre-selection flags are passed through unchanged.
 */
internal fun toSectionModel(
    content: OnboardingState.Ready.ReadyContent.Permissions,
    isMarketingPreSelected: Boolean,
    isAnalyticsPreSelected: Boolean,
) = content.permissionsSectionModel(isMarketingPreSelected, isAnalyticsPreSelected)

/**
 * Reads the flag unchanged, with no default or inversion.
 */
internal val StepsOverview.marketingEnabled: Boolean get() = isMarketingEnabled

internal val StepsOverview.analyticsEnabled: Boolean get() = isAnalyticsEnabled
