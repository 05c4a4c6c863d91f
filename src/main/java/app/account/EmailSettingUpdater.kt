package app.account

import app.result.Result
import app.status.Status
import com.dormeria.lib.api.v1.models.ApiEmail
import com.dormeria.lib.api.v1.models.ApiUpdateUserRequest
import user.UserUpdateService

class EmailSettingUpdater(
    private val userUpdater: UserUpdateService,
) : VersionedReceiptApi {
    private fun update(currentVersion: Int, emailAddress: String, checked: Boolean): ApiUpdateUserRequest {
        // checked fills the ApiEmail newsletter field, whereas EmailFlagUpdater fills the receipt
        // one. The remaining fields stay null.
        val apiEmail = ApiEmail(emailAddress, checked, null, null)
        val apiUserUpdate = ApiUpdateUserRequest(currentVersion, null, null, apiEmail, null, null, null)
        return apiUserUpdate
    }

    override suspend fun save(
        currentVersion: Int,
        emailAddress: String,
        checked: Boolean,
    ): Result<VersionedReceiptData, Status> {
        val updateRequest = update(currentVersion, emailAddress = emailAddress, checked = checked)
        return when (val result = userUpdater.updateUser(updateRequest)) {
            is Result.Failure -> result
            is Result.Success -> {
                // Returns the server's version and newsletter value instead of echoing checked. A
                // Failure from updateUser is passed through unchanged.
                val returnedReceipt = result.data
                val data = VersionedReceiptData(
                    version = returnedReceipt.version,
                    state = returnedReceipt.newsletter,
                )
                Result.Success(data)
            }
        }
    }
}
