package user

import app.result.Result
import app.status.Status
import app.userprofile.UserProfile
import com.dormeria.lib.api.v1.models.ApiUpdateUserRequest

/**
 * Sends a change of the user's settings and gives back the stored profile.
 */
interface UserUpdateService {
    suspend fun updateUser(request: ApiUpdateUserRequest): Result<UserProfile, Status>
}
