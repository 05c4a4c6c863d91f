/*
 * Declares one suspending call that fetches an AuthToken for Firebase sign-in, or gives back a
 * RequestError.
 */
package network

import api.AuthToken
import api.response.RequestError
import api.response.ResponseBody2
import app.result.Result

/**
 * Signing in to Firebase.
 */
interface FirebaseService {
    suspend fun fetchToken(): Result<ResponseBody2<AuthToken>, RequestError>
}
