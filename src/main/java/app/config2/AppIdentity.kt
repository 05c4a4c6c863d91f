package app.config2

/**
 * The link to the app that the referral screens share.
 */
class AppIdentity(val url: String) {
    fun url(): String = url
}
