/*
 * Declares promotion, discount, credit and payment-method operations as suspend functions
 * completing with ApiResult. The single default method, createSetupIntent, forwards to
 * fetchCreditPackages, so both names reach one implementation.
 */
package app.network2;

import com.dormeria.lib.api.v1.models.ApiPaymentMethodResponse;
import com.dormeria.lib.api.v1.models.ApiPaypalClientTokenResponse;
import com.dormeria.lib.api.v1.models.ApiPersonalDiscountPurchaseRequest;
import com.dormeria.lib.api.v1.models.ApiPersonalDiscountResponse;
import com.dormeria.lib.api.v1.models.ApiPersonalDiscountTypeResponse;
import com.dormeria.lib.api.v1.models.ApiPurchasedCreditPackageResponse;
import com.dormeria.lib.api.v1.models.ApiPurchasingCreditPackageRequest;
import com.dormeria.lib.api.v1.models.ApiRedeemPromoCodeRequest;
import com.dormeria.lib.api.v1.models.ApiRedeemedPromoCodeResponse;
import com.dormeria.lib.api.v1.models.ApiStripeSetupIntentResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PromotionsApi {
    Object redeemPromoCode(ApiRedeemPromoCodeRequest apiRedeemPromoCodeRequest, Continuation<? super ApiResult<ApiRedeemedPromoCodeResponse>> continuation);

    /**
     * Takes one String and completes with ApiResult<Unit>, the same shape as
     * fetchPersonalDiscount.
     */
    Object fetchServiceCredit(String str, Continuation<? super ApiResult<Unit>> continuation);

    Object fetchLanroDex(Continuation<? super ApiResult<? extends List<ApiPersonalDiscountResponse>>> continuation);

    Object fetchRedeemablePromos(Continuation<? super ApiResult<? extends List<ApiPersonalDiscountTypeResponse>>> continuation);

    /**
     * Takes one String and completes with a single ApiPaymentMethodResponse rather than a list.
     */
    Object deletePaymentMethodById(String id, Continuation<? super ApiResult<ApiPaymentMethodResponse>> continuation);

    Object fetchCreditPackages(Continuation<? super ApiResult<ApiStripeSetupIntentResponse>> continuation);

    /** fetchCreditPackages under the name the card setup calls it by: POST payment_methods/setup_intent. */
    default Object createSetupIntent(Continuation<? super ApiResult<ApiStripeSetupIntentResponse>> continuation) {
        // Passes the caller's continuation straight through, so suspension and result come from
        // fetchCreditPackages unchanged. An implementation that overrides only fetchCreditPackages
        // therefore serves both names.
        return fetchCreditPackages(continuation);
    }

    /**
     * Completes with the same token response type that PassengerApi.getPaypalClientToken returns.
     */
    Object fetchPurchasedCredits(Continuation<? super ApiResult<ApiPaypalClientTokenResponse>> continuation);

    Object purchasePersonalDiscount(ApiPersonalDiscountPurchaseRequest apiPersonalDiscountPurchaseRequest, Continuation<? super ApiResult<ApiPersonalDiscountResponse>> continuation);

    /**
     * Completes with a list of purchased credit package responses, the item type that
     * purchaseCreditPackage returns singly.
     */
    Object fetchPersonalDiscountTypes(Continuation<? super ApiResult<? extends List<ApiPurchasedCreditPackageResponse>>> continuation);

    Object fetchReferralInfo(Continuation<? super ApiResult<? extends List<ApiRedeemedPromoCodeResponse>>> continuation);

    Object fetchPersonalDiscount(String str, Continuation<? super ApiResult<Unit>> continuation);

    Object fetchRedeemedPromoCodes(Continuation<? super ApiResult<? extends List<ApiPaymentMethodResponse>>> continuation);

    /**
     * Takes two Strings whose order the types cannot check, so swapped arguments still compile. It
     * completes with one ApiPaymentMethodResponse.
     */
    Object redeemVoucher(String str, String str2, Continuation<? super ApiResult<ApiPaymentMethodResponse>> continuation);

    Object purchaseCreditPackage(ApiPurchasingCreditPackageRequest apiPurchasingCreditPackageRequest, Continuation<? super ApiResult<ApiPurchasedCreditPackageResponse>> continuation);
}
