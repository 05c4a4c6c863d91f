/*
 * Sends a user update request built from a version and a flag, then turns the returned profile
 * into receipt update data, passing failures through unchanged.
 */
package app.account

import app.result.map
import com.dormeria.lib.api.v1.models.ApiUpdateUserRequest
import user.UserUpdateService

internal class UserSettingsUpdater(
    private val userUpdater: UserUpdateService,
) : ReceiptUpdater {

    override suspend fun store(
        version: Int,
        state: Boolean,
    ) = userUpdater
        .updateUser(
            request = buildRequest(version, state),
        )
        .map { profile ->
            ReceiptUpdater.Data(
                profile.version,
                profile.tracking == true,
            )
        }

    /**
     * Only the version and the sixth positional argument are set; every other request field is
     * null.
     */
    private fun buildRequest(
        version: Int,
        state: Boolean,
    ) = ApiUpdateUserRequest(
        version,
        null,
        null,
        null,
        null,
        state,
        null,
    )
}
