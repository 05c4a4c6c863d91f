/*
 * Every override builds a lambda around one PassengerApi call and hands it to call, which keeps
 * the reply's data and meta, or to callUnit, which keeps only the status. Both run through send,
 * the one place where a thrown exception or an unsuccessful response becomes an ApiResult failure.
 * Because auth() is called inside those lambdas, the header is read anew for each request, and an
 * exception from the header provider is caught like any other request exception. No state is kept
 * between calls beyond the four constructor dependencies.
 */
package app.network2

import com.dormeria.lib.api.v1.models.ApiSelvaTecPaymentMethodType
import app.network3.ResponseParser
import auth.AuthHeaderProvider
import com.dormeria.lib.api.v1.models.ApiAuthenticatedUserResponse
import com.dormeria.lib.api.v1.models.ApiBody
import com.dormeria.lib.api.v1.models.ApiBootstrapResponse
import com.dormeria.lib.api.v1.models.ApiCaptchaRequest
import com.dormeria.lib.api.v1.models.ApiClientChallengeRequest
import com.dormeria.lib.api.v1.models.ApiClientInfoResponse
import com.dormeria.lib.api.v1.models.ApiCreateSelvaTecPaymentMethodRequest
import com.dormeria.lib.api.v1.models.ApiDeviceRequest
import com.dormeria.lib.api.v1.models.ApiDeviceResponse
import com.dormeria.lib.api.v1.models.ApiDoorStateChangeRequest
import com.dormeria.lib.api.v1.models.ApiMarketingResponse
import com.dormeria.lib.api.v1.models.ApiPaymentMethodCreationRequest
import com.dormeria.lib.api.v1.models.ApiPaymentMethodResponse
import com.dormeria.lib.api.v1.models.ApiPaypalClientTokenResponse
import com.dormeria.lib.api.v1.models.ApiPersonalDiscountPurchaseRequest
import com.dormeria.lib.api.v1.models.ApiPersonalDiscountResponse
import com.dormeria.lib.api.v1.models.ApiPersonalDiscountTypeResponse
import com.dormeria.lib.api.v1.models.ApiPhoneVerificationRequest
import com.dormeria.lib.api.v1.models.ApiPhoneVerificationResponse
import com.dormeria.lib.api.v1.models.ApiProviderNotificationSettingsResponse
import com.dormeria.lib.api.v1.models.ApiPurchasedCreditPackageResponse
import com.dormeria.lib.api.v1.models.ApiPurchasingCreditPackageRequest
import com.dormeria.lib.api.v1.models.ApiRedeemPromoCodeRequest
import com.dormeria.lib.api.v1.models.ApiRedeemReferralCodeRequest
import com.dormeria.lib.api.v1.models.ApiRedeemedPromoCodeResponse
import com.dormeria.lib.api.v1.models.ApiRenewTicketingVoucherRequest
import com.dormeria.lib.api.v1.models.ApiRequestTokenRequest
import com.dormeria.lib.api.v1.models.ApiRequestTokenResponse
import com.dormeria.lib.api.v1.models.ApiSelvaTecAccountRequest
import com.dormeria.lib.api.v1.models.ApiSelvaTecUrlResponse
import com.dormeria.lib.api.v1.models.ApiStripeSetupIntentResponse
import com.dormeria.lib.api.v1.models.ApiTicketingVoucherResponse
import com.dormeria.lib.api.v1.models.ApiUpdatePhoneNumberRequest
import com.dormeria.lib.api.v1.models.ApiUpdateUserNotificationSettingsRequest
import com.dormeria.lib.api.v1.models.ApiUpdateUserRequest
import com.dormeria.lib.api.v1.models.ApiUserFlagsRequest
import com.dormeria.lib.api.v1.models.ApiUserNotificationSettingsResponse
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

/**
 * The passenger service over the Retrofit [iokiApi]. Requests go out in the ApiBody envelope and
 * the data of the reply's envelope is the success value. Authenticated endpoints carry the header
 * of [authHeaderProvider]. An unsuccessful response becomes an HttpFailure through [errorParser]
 * and the [interceptors]; a thrown exception a connectivity or generic failure.
 *
 * Several method names don't say which endpoint they call; the comments name it.
 */
internal class ApiClient(
    private val iokiApi: PassengerApi,
    private val errorParser: ResponseParser,
    private val authHeaderProvider: AuthHeaderProvider,
    private val interceptors: Set<ListItemChecker>,
) : PassengerService {

    // region AccountApi
    override suspend fun updateUserFlags(apiUserFlagsRequest: ApiUserFlagsRequest): ApiResult<ApiAuthenticatedUserResponse> =
        call { iokiApi.updateUserFlags(auth(), ApiBody(apiUserFlagsRequest)) }

    /**
     * Unlike most endpoints here, this request passes no authorization header; it only wraps the
     * request in ApiBody.
     */
    override suspend fun requestPhoneVerification(apiPhoneVerificationRequest: ApiPhoneVerificationRequest): ApiResult<ApiPhoneVerificationResponse> =
        call { iokiApi.requestPhoneVerification(ApiBody(apiPhoneVerificationRequest)) }

    /**
     * The string goes to the API call ahead of the wrapped body, and no auth header is sent.
     * Through callUnit any reply body is ignored, so only the status decides success.
     */
    override suspend fun submitClientChallenge(str: String, apiClientChallengeRequest: ApiClientChallengeRequest): ApiResult<Unit> =
        callUnit { iokiApi.submitClientChallengeSolution(str, ApiBody(apiClientChallengeRequest)) }

    // POST /api/passenger/selvatec/payment_method
    override suspend fun submitRequest(accountRequestParams: ApiSelvaTecPaymentMethodType): ApiResult<ApiSelvaTecUrlResponse> =
        call { iokiApi.createSelvaTecPaymentMethod(auth(), ApiBody(ApiCreateSelvaTecPaymentMethodRequest(accountRequestParams))) }

    /**
     * Authenticated; the reply's data becomes the ApiDeviceResponse of the success.
     */
    override suspend fun registerDevice(apiDeviceRequest: ApiDeviceRequest): ApiResult<ApiDeviceResponse> =
        call { iokiApi.registerDevice(auth(), ApiBody(apiDeviceRequest)) }

    // POST /api/passenger/user/marketing_approval
    override suspend fun fetchClientInfo2(): ApiResult<ApiMarketingResponse> =
        call { iokiApi.approveMarketing(auth()) }

    /**
     * Same shape as submitClientChallenge: the string, then the wrapped body, with no auth header,
     * and only the status decides the result.
     */
    override suspend fun submitCaptcha(str: String, apiCaptchaRequest: ApiCaptchaRequest): ApiResult<Unit> =
        callUnit { iokiApi.submitCaptchaSolution(str, ApiBody(apiCaptchaRequest)) }

    // POST /api/passenger/user/marketing_rejection
    override suspend fun fetchCurrentUser(): ApiResult<ApiMarketingResponse> =
        call { iokiApi.rejectMarketing(auth()) }

    /**
     * Sent without an authorization header; the token response comes back as the success data.
     */
    override suspend fun requestToken(apiRequestTokenRequest: ApiRequestTokenRequest): ApiResult<ApiRequestTokenResponse> =
        call { iokiApi.requestToken(ApiBody(apiRequestTokenRequest)) }

    /**
     * The user in the reply's data is the success value, the same type that updateUserFlags and
     * updatePhoneNumber return.
     */
    override suspend fun updateUser(apiUpdateUserRequest: ApiUpdateUserRequest): ApiResult<ApiAuthenticatedUserResponse> =
        call { iokiApi.updateUser(auth(), ApiBody(apiUpdateUserRequest)) }

    // GET /api/passenger/user
    override suspend fun fetchAvailableServices(): ApiResult<ApiAuthenticatedUserResponse> =
        call { iokiApi.getUser(auth()) }

    // POST /api/passenger/selvatec/customer
    override suspend fun createSelvaTecAccount(apiSelvaTecAccountRequest: ApiSelvaTecAccountRequest): ApiResult<ApiSelvaTecUrlResponse> =
        call { iokiApi.createSelvaTecCustomer(auth(), ApiBody(apiSelvaTecAccountRequest)) }

    /**
     * Authenticated, with the request in the ApiBody envelope; the success is the user as the
     * reply's data carries it.
     */
    override suspend fun updatePhoneNumber(apiUpdatePhoneNumberRequest: ApiUpdatePhoneNumberRequest): ApiResult<ApiAuthenticatedUserResponse> =
        call { iokiApi.updatePhoneNumber(auth(), ApiBody(apiUpdatePhoneNumberRequest)) }
    // endregion

    override suspend fun requestDoorStateChange(str: String, apiDoorStateChangeRequest: ApiDoorStateChangeRequest): ApiResult<Unit> =
        callUnit { iokiApi.requestDoorStateChange(auth(), str, ApiBody(apiDoorStateChangeRequest)) }

    // region PassengerSettingsApi
    override suspend fun fetchClientInfo(): ApiResult<ApiClientInfoResponse> =
        call { iokiApi.getClientInfo() }

    /**
     * Sends only the auth header and no body; this method takes no language argument, and the
     * reply body is not read.
     */
    override suspend fun updateLanguage(): ApiResult<Unit> =
        callUnit { iokiApi.updateLanguage(auth()) }

    // GET /api/passenger/notification_settings/available
    override suspend fun fetchNotificationSettings(): ApiResult<List<ApiProviderNotificationSettingsResponse>> =
        call { iokiApi.getAvailableNotificationSettings(auth()) }

    // GET /api/passenger/notification_settings/defaults
    override suspend fun fetchBootstrap(): ApiResult<List<ApiProviderNotificationSettingsResponse>> =
        call { iokiApi.getDefaultNotificationSettings(auth()) }

    // GET /api/passenger/bootstrap
    override suspend fun fetchNotificationDefaults(): ApiResult<ApiBootstrapResponse> =
        call { iokiApi.getBootstrap(auth()) }

    /**
     * The parameters arrive body first, but the API call takes the category before the wrapped
     * body, so the order differs between the two.
     */
    override suspend fun updateNotificationSetting(
        apiUpdateUserNotificationSettingsRequest: ApiUpdateUserNotificationSettingsRequest,
        notificationCategory: String,
    ): ApiResult<ApiUserNotificationSettingsResponse> =
        call { iokiApi.updateNotificationSetting(auth(), notificationCategory, ApiBody(apiUpdateUserNotificationSettingsRequest)) }

    // GET /api/passenger/notification_settings
    override suspend fun fetchPaymentMethods(): ApiResult<List<ApiUserNotificationSettingsResponse>> =
        call { iokiApi.getNotificationSettings(auth()) }
    // endregion

    // region PromotionsApi
    override suspend fun redeemPromoCode(apiRedeemPromoCodeRequest: ApiRedeemPromoCodeRequest): ApiResult<ApiRedeemedPromoCodeResponse> =
        call { iokiApi.redeemPromoCode(auth(), ApiBody(apiRedeemPromoCodeRequest)) }

    // DELETE /api/passenger/payment_methods/{id}
    override suspend fun fetchServiceCredit(str: String): ApiResult<Unit> =
        callUnit { iokiApi.deletePaymentMethod(auth(), str) }

    // GET /api/passenger/personal_discounts
    override suspend fun fetchLanroDex(): ApiResult<List<ApiPersonalDiscountResponse>> =
        call { iokiApi.getLanroDex(auth()) }

    // GET /api/passenger/personal_discount_types
    override suspend fun fetchRedeemablePromos(): ApiResult<List<ApiPersonalDiscountTypeResponse>> =
        call { iokiApi.getPersonalDiscountTypes(auth()) }

    // POST /api/passenger/payment_methods with a Stripe payment method id
    override suspend fun deletePaymentMethodById(id: String): ApiResult<ApiPaymentMethodResponse> =
        call {
            // The id fills the first field of Details and the other two stay null; redeemVoucher
            // does the opposite and fills only the last two.
            iokiApi.createPaymentMethod(
                auth(),
                ApiBody(ApiPaymentMethodCreationRequest("stripe", ApiPaymentMethodCreationRequest.Details(id, null, null))),
            )
        }

    // POST /api/passenger/payment_methods/setup_intent
    override suspend fun fetchCreditPackages(): ApiResult<ApiStripeSetupIntentResponse> =
        call { iokiApi.createSetupIntent(auth()) }

    // POST /api/passenger/selvatec/paypal_client_token
    override suspend fun fetchPurchasedCredits(): ApiResult<ApiPaypalClientTokenResponse> =
        call { iokiApi.getPaypalClientToken(auth()) }

    /**
     * Authenticated; the purchased discount in the reply's data is the success value.
     */
    override suspend fun purchasePersonalDiscount(
        apiPersonalDiscountPurchaseRequest: ApiPersonalDiscountPurchaseRequest,
    ): ApiResult<ApiPersonalDiscountResponse> =
        call { iokiApi.purchasePersonalDiscount(auth(), ApiBody(apiPersonalDiscountPurchaseRequest)) }

    // GET /api/passenger/service_credits
    override suspend fun fetchPersonalDiscountTypes(): ApiResult<List<ApiPurchasedCreditPackageResponse>> =
        call { iokiApi.getServiceCredits(auth()) }

    // GET /api/passenger/redeemed_promo_codes
    override suspend fun fetchReferralInfo(): ApiResult<List<ApiRedeemedPromoCodeResponse>> =
        call { iokiApi.getRedeemedPromoCodes(auth()) }

    // POST /api/passenger/user/referral
    override suspend fun fetchPersonalDiscount(str: String): ApiResult<Unit> =
        callUnit { iokiApi.redeemReferralCode(auth(), ApiBody(ApiRedeemReferralCodeRequest(str))) }

    // GET /api/passenger/payment_methods
    override suspend fun fetchRedeemedPromoCodes(): ApiResult<List<ApiPaymentMethodResponse>> =
        call { iokiApi.getPaymentMethods(auth()) }

    // POST /api/passenger/payment_methods with a Braintree nonce and the PayPal device data
    override suspend fun redeemVoucher(str: String, str2: String): ApiResult<ApiPaymentMethodResponse> =
        call {
            // Details gets null first, then str and str2 in the second and third fields, under the
            // provider name braintree.
            iokiApi.createPaymentMethod(
                auth(),
                ApiBody(ApiPaymentMethodCreationRequest("braintree", ApiPaymentMethodCreationRequest.Details(null, str, str2))),
            )
        }

    /**
     * Authenticated purchase; the reply's data is the purchased credit package.
     */
    override suspend fun purchaseCreditPackage(
        apiPurchasingCreditPackageRequest: ApiPurchasingCreditPackageRequest,
    ): ApiResult<ApiPurchasedCreditPackageResponse> =
        call { iokiApi.purchaseCreditPackage(auth(), ApiBody(apiPurchasingCreditPackageRequest)) }
    // endregion

    override suspend fun renewTicketingVoucher(
        str: String,
        apiRenewTicketingVoucherRequest: ApiRenewTicketingVoucherRequest,
    ): ApiResult<ApiTicketingVoucherResponse> =
        call { iokiApi.renewTicketingVoucher(auth(), str, ApiBody(apiRenewTicketingVoucherRequest)) }

    /**
     * Read on every request rather than stored. It runs only when the request lambda runs inside
     * send's try, so a throwing provider yields a failure result instead of an exception.
     */
    private fun auth(): String = authHeaderProvider.authorizationHeader()

    /**
     * The reply's envelope gives the data and the paging info.
     */
    private suspend fun <T> call(request: suspend () -> Response<ApiBody<T>>): ApiResult<T> =
        send(request) { response ->
            val body = response.body()
            // The cast to T is unchecked because T is erased. With no body, data and meta are both
            // null, so the success carries null.
            @Suppress("UNCHECKED_CAST")
            ApiResult.Success(body?.data as T, body?.meta)
        }

    /**
     * Only the status counts; a body is not read.
     */
    private suspend fun callUnit(request: suspend () -> Response<*>): ApiResult<Unit> =
        send(request) { ApiResult.Success(Unit, null) }

    /**
     * R is the exact response type the lambda returns, so onSuccess can read it without a cast;
     * call reads its body, while callUnit ignores it.
     */
    private suspend fun <R : Response<*>, T> send(
        request: suspend () -> R,
        onSuccess: (R) -> ApiResult<T>,
    ): ApiResult<T> {
        // The try is an expression: it yields the response, or a catch block returns a failure
        // from send at once.
        val response = try {
            // Suspends until Retrofit hands back a Response. Any HTTP status arrives as a
            // Response; only a failure to get one throws.
            request()
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so it has to be caught first and rethrown.
            // Otherwise the generic catch below would turn a coroutine cancellation into a failure
            // result.
            throw e
        } catch (e: Exception) {
            // isConnectionError chooses the failure kind; either way the exception is kept in the
            // failure for the caller.
            return if (isConnectionError(e)) {
                ApiResult.ApiFailure.ConnectivityFailure(e)
            } else {
                ApiResult.ApiFailure.GenericFailure(e)
            }
        }
        // isSuccessful holds for codes 200 to 299, so a 204 with no body still becomes a success.
        // A 404 goes to toFailure with the parser and the interceptors.
        return if (response.isSuccessful) onSuccess(response) else toFailure(response, errorParser, interceptors)
    }
}
