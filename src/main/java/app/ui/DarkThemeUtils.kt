/*
 * Reads the night bits of the current configuration; only an explicit night-yes counts as dark,
 * while undefined or unknown values count as light.
 */
package app.ui

import android.content.Context
import android.content.res.Configuration

/**
 * Returns `true` if dark mode is active.
 */
fun Context.isDarkMode(): Boolean = when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
    Configuration.UI_MODE_NIGHT_YES -> true
    Configuration.UI_MODE_NIGHT_NO -> false
    Configuration.UI_MODE_NIGHT_UNDEFINED -> false
    else -> false
}
