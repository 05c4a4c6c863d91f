package app.account

import app.result.Result
import app.status.Status
import com.dormeria.lib.api.v1.models.ApiEmail
import com.dormeria.lib.api.v1.models.ApiUpdateUserRequest
import user.UserUpdateService

class EmailFlagUpdater(
    private val userUpdater: UserUpdateService,
) : ReceiptSubmitter {
    /**
     * checked fills the ApiEmail receipt field, and the other email fields stay null.
     */
    private fun update(currentVersion: Int, emailAddress: String, checked: Boolean): ApiUpdateUserRequest {
        val apiEmail = ApiEmail(emailAddress, null, checked, null)
        // All request fields except the version and email are null.
        val apiUserUpdate = ApiUpdateUserRequest(currentVersion, null, null, apiEmail, null, null, null)
        return apiUserUpdate
    }

    override suspend fun submit(
        currentVersion: Int,
        emailAddress: String,
        checked: Boolean,
    ): Result<ReceiptData, Status> {
        val updateRequest = update(currentVersion, emailAddress = emailAddress, checked = checked)
        return when (val result = userUpdater.updateUser(updateRequest)) {
            is Result.Failure -> result
            is Result.Success -> {
                // Returns the server's version and receipt value, not the submitted checked
                // flag. A Failure is passed through unchanged.
                val returnedReceipt = result.data
                val data = ReceiptData(
                    returnedReceipt.version,
                    returnedReceipt.receipt,
                )
                Result.Success(data)
            }
        }
    }
}
