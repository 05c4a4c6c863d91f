package navigation.drawer

import api.flags.Avatar

/**
 * The logo's address for the current theme; null when there is no logo.
 */
internal fun logoImageModel(logo: Avatar?, isDarkMode: Boolean): String? =
    logo?.let { if (isDarkMode) it.darkModeUrl else it.lightModeUrl }
