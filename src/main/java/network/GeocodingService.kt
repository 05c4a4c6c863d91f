/*
 * Declares the calls for an address search that runs inside a geocoding session. The session's id
 * goes with each search and with each request for place details. Every call suspends and gives
 * back a Result holding the response body or a RequestError.
 */
package network

import api.models.ApiSearchResults
import api.models.GeocodingSearchRequest
import api.models.GeocodingSessionRequest
import api.models.GeocodingSessionResponse
import api.models.GetPrivacyPolicyAction
import api.models.PaymentsDataSource
import api.response.RequestError
import api.response.ResponseBody2
import app.result.Result
import app.storage2.GeocodingSession

/**
 * Address search within a geocoding session.
 */
interface GeocodingService {
    /**
     * Opens a new session and returns its response.
     */
    suspend fun createSession(request: GeocodingSessionRequest): Result<ResponseBody2<GeocodingSessionResponse>, RequestError>

    /**
     * Checks a stored session, passed whole rather than by id.
     */
    suspend fun checkSession(session: GeocodingSession): Result<ResponseBody2<GeocodingSessionResponse>, RequestError>

    suspend fun fetch(sessionId: String, request: GeocodingSearchRequest): Result<ResponseBody2<ApiSearchResults>, RequestError>

    /** The details of one place found in the session's searches. */
    suspend fun getPlaceDetails(sessionId: String, request: PaymentsDataSource): Result<ResponseBody2<GetPrivacyPolicyAction>, RequestError>
}
