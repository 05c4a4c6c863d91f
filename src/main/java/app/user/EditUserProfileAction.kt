/*
 * Declares one abstract profile update, updateUserName, and three other entry points that pass
 * their four arguments to it in the same order. An implementation supplies only updateUserName,
 * and every caller reaches the same code.
 */
package app.user

import app.notification.data.AdditionalData
import app.result.Result
import app.status.Status

/**
 * Changes fields of the user's profile; UserNameEditor is the implementation. A null field is
 * left as it is.
 */
interface EditUserProfileAction {
    suspend fun updateUserName(
        firstName: String? = null,
        lastName: String? = null,
        email: String? = null,
        additionalData: AdditionalData? = null,
    ): Result<Unit, Status>

    /**
     * Forwards the arguments unchanged, so overriding updateUserName also changes what this,
     * editProfile and editUserProfile do.
     */
    suspend fun execute(
        firstName: String? = null,
        lastName: String? = null,
        email: String? = null,
        additionalData: AdditionalData? = null,
    ): Result<Unit, Status> = updateUserName(firstName, lastName, email, additionalData)

    suspend fun editProfile(
        firstName: String? = null,
        lastName: String? = null,
        email: String? = null,
        additionalData: AdditionalData? = null,
    ): Result<Unit, Status> = updateUserName(firstName, lastName, email, additionalData)

    suspend fun editUserProfile(
        firstName: String? = null,
        lastName: String? = null,
        email: String? = null,
        additionalData: AdditionalData? = null,
    ): Result<Unit, Status> = updateUserName(firstName, lastName, email, additionalData)
}

/**
 * Another name for EditUserProfileAction, not a separate type.
 */
typealias PinCodeViewModel = EditUserProfileAction
