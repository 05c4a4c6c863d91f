package terms

import app.user.UpdateUserFlagsAction

/**
 * Hands clientinfo.MainComponent the action that stores the accepted terms on the user's profile.
 */
class NewTermsViewModelModule(private val updateUserFlagsAction: UpdateUserFlagsAction) {
    fun errorItem(): UpdateUserFlagsAction = updateUserFlagsAction
}
