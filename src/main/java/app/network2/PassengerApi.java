/*
 * Retrofit builds the implementation of this interface at runtime from its annotations, and each
 * method maps to one HTTP call under /api/passenger. Request payloads are wrapped in ApiBody, and
 * most responses are typed Response<ApiBody<...>>. Because of that, callers get the status code
 * and error body for non-2xx replies instead of an exception; network failures still throw. Most
 * methods take the Authorization header value as their first String, and a few are sent without
 * one. Every method is a Kotlin suspend function seen from Java, with a trailing Continuation and
 * an Object return.
 */
package app.network2;

import com.dormeria.lib.api.v1.models.ApiAuthenticatedUserResponse;
import com.dormeria.lib.api.v1.models.ApiBody;
import com.dormeria.lib.api.v1.models.ApiBootstrapResponse;
import com.dormeria.lib.api.v1.models.ApiCaptchaRequest;
import com.dormeria.lib.api.v1.models.ApiClientChallengeRequest;
import com.dormeria.lib.api.v1.models.ApiClientInfoResponse;
import com.dormeria.lib.api.v1.models.ApiCreateSelvaTecPaymentMethodRequest;
import com.dormeria.lib.api.v1.models.ApiDeviceRequest;
import com.dormeria.lib.api.v1.models.ApiDeviceResponse;
import com.dormeria.lib.api.v1.models.ApiDoorStateChangeRequest;
import com.dormeria.lib.api.v1.models.ApiSelvaTecAccountRequest;
import com.dormeria.lib.api.v1.models.ApiSelvaTecUrlResponse;
import com.dormeria.lib.api.v1.models.ApiMarketingResponse;
import com.dormeria.lib.api.v1.models.ApiPaymentMethodCreationRequest;
import com.dormeria.lib.api.v1.models.ApiPaymentMethodResponse;
import com.dormeria.lib.api.v1.models.ApiPaypalClientTokenResponse;
import com.dormeria.lib.api.v1.models.ApiPersonalDiscountPurchaseRequest;
import com.dormeria.lib.api.v1.models.ApiPersonalDiscountResponse;
import com.dormeria.lib.api.v1.models.ApiPersonalDiscountTypeResponse;
import com.dormeria.lib.api.v1.models.ApiPhoneVerificationRequest;
import com.dormeria.lib.api.v1.models.ApiPhoneVerificationResponse;
import com.dormeria.lib.api.v1.models.ApiProviderNotificationSettingsResponse;
import com.dormeria.lib.api.v1.models.ApiPurchasedCreditPackageResponse;
import com.dormeria.lib.api.v1.models.ApiPurchasingCreditPackageRequest;
import com.dormeria.lib.api.v1.models.ApiRedeemPromoCodeRequest;
import com.dormeria.lib.api.v1.models.ApiRedeemReferralCodeRequest;
import com.dormeria.lib.api.v1.models.ApiRedeemedPromoCodeResponse;
import com.dormeria.lib.api.v1.models.ApiRenewTicketingVoucherRequest;
import com.dormeria.lib.api.v1.models.ApiRequestTokenRequest;
import com.dormeria.lib.api.v1.models.ApiRequestTokenResponse;
import com.dormeria.lib.api.v1.models.ApiStripeSetupIntentResponse;
import com.dormeria.lib.api.v1.models.ApiTicketingVoucherResponse;
import com.dormeria.lib.api.v1.models.ApiUpdatePhoneNumberRequest;
import com.dormeria.lib.api.v1.models.ApiUpdateUserNotificationSettingsRequest;
import com.dormeria.lib.api.v1.models.ApiUpdateUserRequest;
import com.dormeria.lib.api.v1.models.ApiUserFlagsRequest;
import com.dormeria.lib.api.v1.models.ApiUserNotificationSettingsResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PassengerApi {
    /**
     * The leading slash makes each path host-relative: Retrofit keeps the base URL's scheme and
     * host but drops any path the base URL carries. The Authorization string is sent verbatim as
     * the header value, and nothing here adds a prefix to it.
     */
    @GET("/api/passenger/bootstrap")
    Object getBootstrap(@Header("Authorization") String str, Continuation<? super Response<ApiBody<ApiBootstrapResponse>>> continuation);

    /**
     * POST sends an ApiBody-wrapped request and gets back one response object. The GET on the same
     * path below returns a list of the same response type, so only the HTTP method tells the two
     * apart.
     */
    @POST("/api/passenger/redeemed_promo_codes")
    Object redeemPromoCode(@Header("Authorization") String str, @Body ApiBody<ApiRedeemPromoCodeRequest> apiBody, Continuation<? super Response<ApiBody<ApiRedeemedPromoCodeResponse>>> continuation);

    @GET("/api/passenger/redeemed_promo_codes")
    Object getRedeemedPromoCodes(@Header("Authorization") String str, Continuation<? super Response<ApiBody<List<ApiRedeemedPromoCodeResponse>>>> continuation);

    /**
     * Uses the same POST-one, GET-list pairing on one path as the promo code calls above.
     */
    @POST("/api/passenger/personal_discounts")
    Object purchasePersonalDiscount(@Header("Authorization") String str, @Body ApiBody<ApiPersonalDiscountPurchaseRequest> apiBody, Continuation<? super Response<ApiBody<ApiPersonalDiscountResponse>>> continuation);

    @GET("/api/passenger/personal_discounts")
    Object getLanroDex(@Header("Authorization") String str, Continuation<? super Response<ApiBody<List<ApiPersonalDiscountResponse>>>> continuation);

    @GET("/api/passenger/personal_discount_types")
    Object getPersonalDiscountTypes(@Header("Authorization") String str, Continuation<? super Response<ApiBody<List<ApiPersonalDiscountTypeResponse>>>> continuation);

    /**
     * Response<Void> means Retrofit discards any reply body and body() is null. Callers judge the
     * outcome by isSuccessful() or code().
     */
    @POST("/api/passenger/user/referral")
    Object redeemReferralCode(@Header("Authorization") String str, @Body ApiBody<ApiRedeemReferralCodeRequest> apiBody, Continuation<? super Response<Void>> continuation);

    /**
     * Takes no Authorization header, so this call needs no token.
     */
    @GET("/api/passenger/client")
    Object getClientInfo(Continuation<? super Response<ApiBody<ApiClientInfoResponse>>> continuation);

    @GET("/api/passenger/user")
    Object getUser(@Header("Authorization") String str, Continuation<? super Response<ApiBody<ApiAuthenticatedUserResponse>>> continuation);

    /**
     * Shares its path with getUser; PATCH with a wrapped update request returns the same user
     * response type that the GET does.
     */
    @PATCH("/api/passenger/user")
    Object updateUser(@Header("Authorization") String str, @Body ApiBody<ApiUpdateUserRequest> apiBody, Continuation<? super Response<ApiBody<ApiAuthenticatedUserResponse>>> continuation);

    @POST("/api/passenger/user/flags")
    Object updateUserFlags(@Header("Authorization") String str, @Body ApiBody<ApiUserFlagsRequest> apiBody, Continuation<? super Response<ApiBody<ApiAuthenticatedUserResponse>>> continuation);

    @PATCH("/api/passenger/user/language")
    Object updateLanguage(@Header("Authorization") String str, Continuation<? super Response<Void>> continuation);

    @PATCH("/api/passenger/user/phone_number")
    Object updatePhoneNumber(@Header("Authorization") String str, @Body ApiBody<ApiUpdatePhoneNumberRequest> apiBody, Continuation<? super Response<ApiBody<ApiAuthenticatedUserResponse>>> continuation);

    /**
     * Sent without an Authorization header; only the wrapped request goes out.
     */
    @POST("/api/passenger/phone_verification_requests")
    Object requestPhoneVerification(@Body ApiBody<ApiPhoneVerificationRequest> apiBody, Continuation<? super Response<ApiBody<ApiPhoneVerificationResponse>>> continuation);

    /**
     * Of the three GETs under notification_settings, this one returns
     * ApiUserNotificationSettingsResponse items. The available and defaults calls below both
     * return ApiProviderNotificationSettingsResponse items.
     */
    @GET("/api/passenger/notification_settings")
    Object getNotificationSettings(@Header("Authorization") String str, Continuation<? super Response<ApiBody<List<ApiUserNotificationSettingsResponse>>>> continuation);

    @GET("/api/passenger/notification_settings/available")
    Object getAvailableNotificationSettings(@Header("Authorization") String str, Continuation<? super Response<ApiBody<List<ApiProviderNotificationSettingsResponse>>>> continuation);

    @GET("/api/passenger/notification_settings/defaults")
    Object getDefaultNotificationSettings(@Header("Authorization") String str, Continuation<? super Response<ApiBody<List<ApiProviderNotificationSettingsResponse>>>> continuation);

    /**
     * Retrofit fills {id} from str2 and URL-encodes it, so a value such as a/b is sent as a%2Fb. A
     * null value makes Retrofit throw IllegalArgumentException before any request is sent.
     */
    @PATCH("/api/passenger/notification_settings/{id}")
    Object updateNotificationSetting(@Header("Authorization") String str, @Path("id") String str2, @Body ApiBody<ApiUpdateUserNotificationSettingsRequest> apiBody, Continuation<? super Response<ApiBody<ApiUserNotificationSettingsResponse>>> continuation);

    /**
     * GET returns the full list, while the POST on the same path below sends a wrapped creation
     * request and returns one payment method.
     */
    @GET("/api/passenger/payment_methods")
    Object getPaymentMethods(@Header("Authorization") String str, Continuation<? super Response<ApiBody<List<ApiPaymentMethodResponse>>>> continuation);

    @POST("/api/passenger/payment_methods")
    Object createPaymentMethod(@Header("Authorization") String str, @Body ApiBody<ApiPaymentMethodCreationRequest> apiBody, Continuation<? super Response<ApiBody<ApiPaymentMethodResponse>>> continuation);

    /**
     * A POST with no body; the header alone identifies the caller, and the reply is the
     * setup-intent response wrapped in ApiBody.
     */
    @POST("/api/passenger/payment_methods/setup_intent")
    Object createSetupIntent(@Header("Authorization") String str, Continuation<? super Response<ApiBody<ApiStripeSetupIntentResponse>>> continuation);


    /**
     * The id goes into the path, the same way as in updateNotificationSetting. With a Void reply,
     * only the status code reports the result.
     */
    @DELETE("/api/passenger/payment_methods/{id}")
    Object deletePaymentMethod(@Header("Authorization") String str, @Path("id") String str2, Continuation<? super Response<Void>> continuation);



    /**
     * This POST and the next share a path prefix and the same URL response type; they differ only
     * in the wrapped request type.
     */
    @POST("/api/passenger/selvatec/payment_method")
    Object createSelvaTecPaymentMethod(@Header("Authorization") String str, @Body ApiBody<ApiCreateSelvaTecPaymentMethodRequest> apiBody, Continuation<? super Response<ApiBody<ApiSelvaTecUrlResponse>>> continuation);

    @POST("/api/passenger/selvatec/customer")
    Object createSelvaTecCustomer(@Header("Authorization") String str, @Body ApiBody<ApiSelvaTecAccountRequest> apiBody, Continuation<? super Response<ApiBody<ApiSelvaTecUrlResponse>>> continuation);

    /**
     * A POST with no body that still returns a wrapped token response; only the Authorization
     * header goes out.
     */
    @POST("/api/passenger/selvatec/paypal_client_token")
    Object getPaypalClientToken(@Header("Authorization") String str, Continuation<? super Response<ApiBody<ApiPaypalClientTokenResponse>>> continuation);



    /**
     * Approval and rejection are separate bodiless POSTs, each returning ApiMarketingResponse, so
     * there is no request field to toggle between them.
     */
    @POST("/api/passenger/user/marketing_approval")
    Object approveMarketing(@Header("Authorization") String str, Continuation<? super Response<ApiBody<ApiMarketingResponse>>> continuation);

    @POST("/api/passenger/user/marketing_rejection")
    Object rejectMarketing(@Header("Authorization") String str, Continuation<? super Response<ApiBody<ApiMarketingResponse>>> continuation);

    /**
     * Here {id} is the segment after rides, not a vehicle id. The header, the path value and the
     * wrapped request are all required, and the reply body is discarded as Void.
     */
    @POST("/api/passenger/rides/{id}/vehicle/hardware/door_state_change_request")
    Object requestDoorStateChange(@Header("Authorization") String str, @Path("id") String str2, @Body ApiBody<ApiDoorStateChangeRequest> apiBody, Continuation<? super Response<Void>> continuation);

    /**
     * Uses the GET-list, POST-one pairing on one path again; the POST below takes a wrapped
     * purchase request.
     */
    @GET("/api/passenger/service_credits")
    Object getServiceCredits(@Header("Authorization") String str, Continuation<? super Response<ApiBody<List<ApiPurchasedCreditPackageResponse>>>> continuation);

    @POST("/api/passenger/service_credits")
    Object purchaseCreditPackage(@Header("Authorization") String str, @Body ApiBody<ApiPurchasingCreditPackageRequest> apiBody, Continuation<? super Response<ApiBody<ApiPurchasedCreditPackageResponse>>> continuation);

    /**
     * Sent without an Authorization header, like the two solution calls that follow.
     */
    @POST("/api/passenger/request_tokens")
    Object requestToken(@Body ApiBody<ApiRequestTokenRequest> apiBody, Continuation<? super Response<ApiBody<ApiRequestTokenResponse>>> continuation);

    /**
     * Takes only the path id and the wrapped solution. The reply is typed Unit rather than Void,
     * matching the ApiResult<Unit> results of the AccountApi counterparts.
     */
    @POST("/api/passenger/client_challenges/{id}/solution")
    Object submitClientChallengeSolution(@Path("id") String str, @Body ApiBody<ApiClientChallengeRequest> apiBody, Continuation<? super Response<Unit>> continuation);

    @POST("/api/passenger/captchas/{id}/solution")
    Object submitCaptchaSolution(@Path("id") String str, @Body ApiBody<ApiCaptchaRequest> apiBody, Continuation<? super Response<Unit>> continuation);

    @POST("/api/passenger/devices")
    Object registerDevice(@Header("Authorization") String str, @Body ApiBody<ApiDeviceRequest> apiBody, Continuation<? super Response<ApiBody<ApiDeviceResponse>>> continuation);

    /**
     * Argument order is header, path id, then wrapped request, and the call returns the voucher
     * response wrapped in ApiBody.
     */
    @POST("/api/passenger/ticketing/vouchers/{id}/renewal")
    Object renewTicketingVoucher(@Header("Authorization") String str, @Path("id") String str2, @Body ApiBody<ApiRenewTicketingVoucherRequest> apiBody, Continuation<? super Response<ApiBody<ApiTicketingVoucherResponse>>> continuation);
}
