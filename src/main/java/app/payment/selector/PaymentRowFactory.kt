/*
 * Builds the details step content from the sign-up form state. It makes three text fields, toggle
 * rows only for options that exist, and three legal link rows. It also sets a progress flag and
 * whether continue is enabled. canSubmit combines the derived Details checks, and errorMessage
 * supplies the only field error, which sits on the email field.
 */
package app.payment.selector

import app.resources.AppResourceIds
import app.symbols.Symbols
import app.text.TextRef
import registration.OnboardingState.Ready.ReadyContent.Details
import registration.PaymentMethods.FieldPresentation.Link
import registration.PaymentMethods.FieldPresentation.TextTransform
import registration.PaymentMethods.FieldPresentation.ToggleState
import registration.RegistrationStrings
import registration.SetupState.ReadyState.ReadyContent.DetailsContent
import registration.SetupState.ReadyState.ReadyContent.DetailsContent.LinkItem
import registration.SetupState.ReadyState.ReadyContent.DetailsContent.TextField
import registration.SetupState.ReadyState.ReadyContent.DetailsContent.ToggleItem

/**
 * && binds tighter than ||, so this holds when email is optional and neither receipts nor
 * newsletters are on, or when the email is non-blank and not flagged invalid. Example: email
 * mandatory and blank gives false.
 */
private val Details.isAvailable: Boolean
	get() = !isEmailMandatory && !isReceiptsActivated.isTrue() && !isNewslettersActivated.isTrue() ||
	!email.isBlank() && !invalidEmailOnSignUp

/**
 * Holds when no minimum age applies, or when the user confirmed it.
 */
private val Details.isLimitSatisfied: Boolean
	get() = minimumAge == null || minimumAgeConfirmed

/**
 * A sign-up is in progress.
 */
private val Details.isSigningUp: Boolean
	get() = signingUp

/**
 * isBlank treats whitespace-only names as empty, so "  " blocks continue.
 */
private val Details.hasNonBlankText: Boolean
	get() = !firstName.isBlank() && !lastName.isBlank()

/**
 * Adds the required marker only when condition is true; otherwise the same TextRef is returned.
 */
private fun TextRef.withSuffixIf(condition: Boolean) = if (condition) withSuffix() else this

/**
 * null counts as false, so an option that is absent behaves as switched off.
 */
private fun Boolean?.isTrue() = this == true

private fun Boolean.toEnabledState() = ToggleState.Enabled(this)

private fun Boolean.toSelectedState() = ToggleState.Selected(this)

private fun Boolean.toDisabledState() = ToggleState.Disabled(this)

private fun Boolean.toHiddenState() = ToggleState.Hidden(this)

private fun String.toPlainText() = TextTransform.Plain(this)

private fun String.toMaskedText() = TextTransform.Masked(this)

private fun String.toStyledText() = TextTransform.Styled(this)

/**
 * Formats as the label, a space, then the required marker, e.g. "Email *" when the marker resource
 * is an asterisk.
 */
fun TextRef.withSuffix() = TextRef.ofString("%s %s", this, TextRef.ofResource(AppResourceIds.RequiredMarker))

fun Details.toPresentation(): DetailsContent = DetailsContent(
	isProgressVisible = isSigningUp,
	isContinueEnabled = canSubmit(),
	texts = buildFieldRows(),
	toggles = buildVisibleRows(),
	links = buildDetailRows()
)

/**
 * All five must hold; a running sign-up disables continue even when the form is otherwise
 * complete.
 */
private fun Details.canSubmit() = !isSigningUp &&
		isTermsConfirmed &&
		hasNonBlankText &&
		isAvailable &&
		isLimitSatisfied

// Each row is paired with whether it is shown; hidden rows are dropped.
private fun Details.buildVisibleRows() = listOf(
	(isReceiptsActivated != null) to ToggleItem(TextRef.ofResource(RegistrationStrings.resendLabel), isReceiptsActivated.isTrue(), Boolean::toEnabledState),
	(isNewslettersActivated != null) to ToggleItem(TextRef.ofResource(RegistrationStrings.confirmLabel, TextRef.ofResource(Symbols.Asterisk)), isNewslettersActivated.isTrue(), Boolean::toSelectedState),
	(minimumAge != null) to ToggleItem(minimumAge?.let { TextRef.ofResource(RegistrationStrings.passwordHint, it).withSuffix() } ?: TextRef.EMPTY, minimumAgeConfirmed, Boolean::toDisabledState),
	true to ToggleItem(TextRef.ofResource(RegistrationStrings.emailHint), isTermsConfirmed, Boolean::toHiddenState)
)
	.filter { (isVisible, _) -> isVisible }
	.map { (_, item) -> item }

/**
 * Order is first name, last name, email. Only the email label can carry the required marker, and
 * only the email field gets an error.
 */
private fun Details.buildFieldRows() = listOf(
	TextField(TextRef.ofResource(RegistrationStrings.progressText), firstName, String::toPlainText),
	TextField(TextRef.ofResource(RegistrationStrings.cancelButton), lastName, String::toMaskedText),
	TextField(TextRef.ofResource(RegistrationStrings.subtitle).withSuffixIf(isEmailMandatory), email, String::toStyledText, errorMessage())
)

/**
 * Branch order matters: a blank email with receipts or newsletters on takes precedence over the
 * invalid-on-sign-up flag, so only one message shows.
 */
private fun Details.errorMessage() = when {
	email.isBlank() && (isReceiptsActivated.isTrue() || isNewslettersActivated.isTrue()) -> TextRef.ofResource(RegistrationStrings.errorInvalid)
	invalidEmailOnSignUp -> TextRef.ofResource(RegistrationStrings.errorEmpty)
	else -> null
}

/**
 * The links appear in a fixed order: privacy policy, terms of service, imprint. Each URL is passed
 * through unchanged.
 */
private fun Details.buildDetailRows() = listOf(

	LinkItem(
		text = TextRef.ofResource(RegistrationStrings.codeHint),
		changeEvent = Link(privacyPolicyUrl)
	),
	LinkItem(
		text = TextRef.ofResource(RegistrationStrings.skipLabel),
		changeEvent = Link(termsOfServiceUrl)
	),
	LinkItem(
		text = TextRef.ofResource(RegistrationStrings.retryButton),
		changeEvent = Link(imprintUrl)
	)
)
