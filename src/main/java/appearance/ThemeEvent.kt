package appearance

import properties.UserProperty

/**
 * The theme the app shows, reported as the user property "theme".
 */
sealed class ThemeEvent(override val value: String) : UserProperty {
    override val name: String get() = "theme"

    data object Dark : ThemeEvent("dark")

    data object Light : ThemeEvent("light")
}
