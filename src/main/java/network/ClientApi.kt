package network

import api.response.RequestError
import api.response.ResponseBody2
import app.result.Result

/**
 * The app client's own documents.
 */
interface ClientApi {
    suspend fun privacyPolicy(): Result<ResponseBody2<PrivacyPolicyLink>, RequestError>
}
