/*
 * Declares account, phone, token, captcha and device operations as Kotlin suspend functions seen
 * from Java. Each method takes its inputs plus a trailing Continuation and returns Object, which
 * is either the finished value or the coroutine suspension marker. Every result arrives wrapped in
 * ApiResult, and no method here takes an Authorization string. PassengerService joins this
 * interface with the other four feature interfaces into one type.
 */
package app.network2;

import com.dormeria.lib.api.v1.models.ApiAuthenticatedUserResponse;
import com.dormeria.lib.api.v1.models.ApiCaptchaRequest;
import com.dormeria.lib.api.v1.models.ApiClientChallengeRequest;
import com.dormeria.lib.api.v1.models.ApiDeviceRequest;
import com.dormeria.lib.api.v1.models.ApiDeviceResponse;
import com.dormeria.lib.api.v1.models.ApiMarketingResponse;
import com.dormeria.lib.api.v1.models.ApiPhoneVerificationResponse;
import com.dormeria.lib.api.v1.models.ApiRequestTokenResponse;
import com.dormeria.lib.api.v1.models.ApiSelvaTecAccountRequest;
import com.dormeria.lib.api.v1.models.ApiPhoneVerificationRequest;
import com.dormeria.lib.api.v1.models.ApiRequestTokenRequest;
import com.dormeria.lib.api.v1.models.ApiSelvaTecUrlResponse;
import com.dormeria.lib.api.v1.models.ApiUpdatePhoneNumberRequest;
import com.dormeria.lib.api.v1.models.ApiUpdateUserRequest;
import com.dormeria.lib.api.v1.models.ApiUserFlagsRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.dormeria.lib.api.v1.models.ApiSelvaTecPaymentMethodType;

public interface AccountApi {
    Object updateUserFlags(ApiUserFlagsRequest apiUserFlagsRequest, Continuation<? super ApiResult<ApiAuthenticatedUserResponse>> continuation);

    Object requestPhoneVerification(ApiPhoneVerificationRequest apiPhoneVerificationRequest, Continuation<? super ApiResult<ApiPhoneVerificationResponse>> continuation);

    /**
     * Has the same argument shape as PassengerApi.submitClientChallengeSolution, whose String
     * fills the {id} path segment. It completes with ApiResult<Unit>, so success carries no
     * payload.
     */
    Object submitClientChallenge(String str, ApiClientChallengeRequest apiClientChallengeRequest, Continuation<? super ApiResult<Unit>> continuation);

    /**
     * The argument is a payment-method type value rather than a request object. The call completes
     * with the same URL response type as createSelvaTecAccount.
     */
    Object submitRequest(ApiSelvaTecPaymentMethodType accountRequestParams, Continuation<? super ApiResult<ApiSelvaTecUrlResponse>> continuation);

    Object registerDevice(ApiDeviceRequest apiDeviceRequest, Continuation<? super ApiResult<ApiDeviceResponse>> continuation);

    /**
     * Takes only the continuation and completes with an ApiMarketingResponse, the same result type
     * as fetchCurrentUser.
     */
    Object fetchClientInfo2(Continuation<? super ApiResult<ApiMarketingResponse>> continuation);

    /**
     * Mirrors submitClientChallenge with an ApiCaptchaRequest in place of the challenge request;
     * the String again comes first.
     */
    Object submitCaptcha(String str, ApiCaptchaRequest apiCaptchaRequest, Continuation<? super ApiResult<Unit>> continuation);

    Object fetchCurrentUser(Continuation<? super ApiResult<ApiMarketingResponse>> continuation);

    Object requestToken(ApiRequestTokenRequest apiRequestTokenRequest, Continuation<? super ApiResult<ApiRequestTokenResponse>> continuation);

    Object updateUser(ApiUpdateUserRequest apiUpdateUserRequest, Continuation<? super ApiResult<ApiAuthenticatedUserResponse>> continuation);

    /**
     * Takes only the continuation and completes with the same ApiAuthenticatedUserResponse that
     * updateUserFlags, updateUser and updatePhoneNumber return.
     */
    Object fetchAvailableServices(Continuation<? super ApiResult<ApiAuthenticatedUserResponse>> continuation);

    /**
     * Takes the same request type that PassengerApi.createSelvaTecCustomer wraps in ApiBody.
     */
    Object createSelvaTecAccount(ApiSelvaTecAccountRequest apiSelvaTecAccountRequest, Continuation<? super ApiResult<ApiSelvaTecUrlResponse>> continuation);

    Object updatePhoneNumber(ApiUpdatePhoneNumberRequest apiUpdatePhoneNumberRequest, Continuation<? super ApiResult<ApiAuthenticatedUserResponse>> continuation);
}
