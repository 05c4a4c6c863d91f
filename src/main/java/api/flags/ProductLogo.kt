package api.flags

/**
 * The product logo as the drawer's footer names it: the avatar's light and dark image addresses.
 */
typealias ProductLogo = Avatar

val ProductLogo.darkLogoUrl: String get() = darkModeUrl

val ProductLogo.lightLogoUrl: String get() = lightModeUrl
