package app.user

/**
 * The user component built by AppComponentBuilder: the profile actions the profile screens
 * (edit name, edit email, missing email) are built from.
 */
interface PrivacyScreenViewModel : EditNameDependencies {
    fun getPinCodeViewModel(): EditUserProfileAction
}
