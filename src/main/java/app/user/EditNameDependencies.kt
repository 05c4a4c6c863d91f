package app.user

/**
 * The two profile actions the edit-name screen is built from.
 */
interface EditNameDependencies {
    fun getUserProfileAction(): GetUserProfileAction

    fun getEditUserProfileAction(): EditUserProfileAction
}
