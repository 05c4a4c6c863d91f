package app.onboarding.ui

import destination.DefaultDestination
import navigation.Navigator

/**
 * Leaves the onboarding for the dashboard (the home map), which becomes the top of the navigation.
 */
internal fun Navigator.navigateToDashboardFromOnboarding() = navigateToPage(DefaultDestination())
