package app.onboarding.ui

import app.destination.Home
import navigation.Navigator

/**
 * Leaves the onboarding for the home screen, which becomes the top of the navigation.
 */
internal fun Navigator.navigateToDashboardFromOnboarding() = navigateToPage(Home)
