/*
 * Holds a pair of avatar image URLs, one for the light theme and one for the dark theme.
 */
package api.flags

data class Avatar(val lightModeUrl: String, val darkModeUrl: String)
