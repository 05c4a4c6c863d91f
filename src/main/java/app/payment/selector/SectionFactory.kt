/*
 * Builds the permissions step content from two template sections. It copies in the current grant
 * flags and privacy URL, then keeps only the sections the caller enables, in the order discounts,
 * then analytics.
 */
package app.payment.selector

import app.text.TextRef
import registration.OnboardingState.Ready.ReadyContent.Permissions
import registration.PaymentMethods.PermissionType
import registration.RegistrationStrings
import registration.SetupState.ReadyState.ReadyContent
import registration.SetupState.ReadyState.ReadyContent.PermissionsContent

/**
 * Template only; isGranted is overwritten from the state in toSectionModel.
 */
private val discountsSection = PermissionItem(
	description = TextRef.ofResource(RegistrationStrings.privacyLabel),
	title = TextRef.ofResource(RegistrationStrings.welcomeTitle),
	isGranted = false,
	permissionType = PermissionType.DISCOUNTS
)
/**
 * The link URL here is a placeholder that toSectionModel replaces with the privacy policy URL.
 */
private val analyticsSection = PermissionItem(
	description = TextRef.ofResource(RegistrationStrings.loginButton),
	title = TextRef.ofResource(RegistrationStrings.signupButton),
	isGranted = false,
	permissionType = PermissionType.ANALYTICS,
	link = PermissionItem.Link(
		title = TextRef.ofResource(RegistrationStrings.termsLabel),
		url = ""
	)
)

/**
 * A null privacyPolicyUrl leaves the analytics section with no link at all; with both flags false
 * the item list is empty.
 */
fun Permissions.toSectionModel(hasDiscountsSection: Boolean, hasAnalyticsSection: Boolean): ReadyContent = PermissionsContent(
	isUpdating = isUpdatingPermissions,
	// Each section is paired with whether it is shown; hidden sections are dropped.
	items = listOf(
		hasDiscountsSection to discountsSection.copy(
			isGranted = isMarketingGranted
		),
		hasAnalyticsSection to analyticsSection.copy(
			isGranted = isAnalyticsGranted,
			link = privacyPolicyUrl?.let { url -> analyticsSection.link?.copy(url = url) }
		)
	)
		.filter { (isVisible, _) -> isVisible }
		.map { (_, item) -> item }
)
