package app.network2;

import com.dormeria.lib.api.v1.models.ApiCaptchaRequest;
import com.dormeria.lib.api.v1.models.ApiClientChallengeRequest;
import com.dormeria.lib.api.v1.models.ApiDeviceRequest;
import com.dormeria.lib.api.v1.models.ApiSelvaTecAccountRequest;
import com.dormeria.lib.api.v1.models.ApiPhoneVerificationRequest;
import com.dormeria.lib.api.v1.models.ApiRequestTokenRequest;
import com.dormeria.lib.api.v1.models.ApiUpdatePhoneNumberRequest;
import com.dormeria.lib.api.v1.models.ApiUpdateUserRequest;
import com.dormeria.lib.api.v1.models.ApiUserFlagsRequest;

import kotlin.coroutines.Continuation;

import account.AccountRequestParams;

/**
 * These are suspend-style methods. Each takes the plain request model, not the ApiBody envelope
 * that PassengerApi sends, and the Continuation always comes last.
 */
public interface AccountApi {
    Object updateUserFlags(ApiUserFlagsRequest apiUserFlagsRequest, Continuation continuation);

    Object requestPhoneVerification(ApiPhoneVerificationRequest apiPhoneVerificationRequest, Continuation continuation);

    Object submitClientChallenge(String str, ApiClientChallengeRequest apiClientChallengeRequest, Continuation continuation);

    /**
     * Unlike the other methods, this takes AccountRequestParams instead of an Api model.
     */
    Object submitRequest(AccountRequestParams accountRequestParams, Continuation continuation);

    Object registerDevice(ApiDeviceRequest apiDeviceRequest, Continuation continuation);

    /**
     * This is distinct from PassengerSettingsApi.fetchClientInfo. PassengerService exposes both,
     * so callers choose one explicitly.
     */
    Object fetchClientInfo2(Continuation continuation);

    Object submitCaptcha(String str, ApiCaptchaRequest apiCaptchaRequest, Continuation continuation);

    Object fetchCurrentUser(Continuation continuation);

    Object requestToken(ApiRequestTokenRequest apiRequestTokenRequest, Continuation continuation);

    Object updateUser(ApiUpdateUserRequest apiUpdateUserRequest, Continuation continuation);

    Object fetchAvailableServices(Continuation continuation);

    /**
     * Takes the same request type that PassengerApi.createSelvaTecCustomer wraps in ApiBody.
     */
    Object createSelvaTecAccount(ApiSelvaTecAccountRequest apiSelvaTecAccountRequest, Continuation continuation);

    Object updatePhoneNumber(ApiUpdatePhoneNumberRequest apiUpdatePhoneNumberRequest, Continuation continuation);
}
