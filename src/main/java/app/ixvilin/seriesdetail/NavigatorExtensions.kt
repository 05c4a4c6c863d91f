package app.ixvilin.seriesdetail

import app.destination.Destination
import navigation.Navigator

/** Adds the destination to the current workflow, as the series detail screen names it. */
internal fun Navigator.navigateLogicallyTo(destination: Destination) = navigate(destination)
