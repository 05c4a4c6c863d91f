/*
 * Chains account deletion with logout: the deletion transformer runs first and logout is triggered
 * only from its success branch, so the caller gets deletion's Result<Unit, Status>.
 */
package app.userdiscount

import app.result.Result
import app.result.onSuccess
import app.status.Status
import app.user.LogoutUserAction

class DeleteUserAndLogout(
    private val deleteUserAction: ValueTransformer,
    private val logoutUserAction: LogoutUserAction
) : ResultMapper {
    override suspend fun map(): Result<Unit, Status> {
        // If deleteUser fails, we do not logout this user.
        return deleteUserAction.transform()
            .onSuccess {
                logoutUserAction.invoke()
            }
    }
}
