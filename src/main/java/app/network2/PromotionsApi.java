package app.network2;

import com.dormeria.lib.api.v1.models.ApiPersonalDiscountPurchaseRequest;
import com.dormeria.lib.api.v1.models.ApiPurchasingCreditPackageRequest;
import com.dormeria.lib.api.v1.models.ApiRedeemPromoCodeRequest;

import kotlin.coroutines.Continuation;

/**
 * These are suspend-style methods like the other feature interfaces. The Continuation must stay
 * the last argument, and callers should invoke them from Kotlin coroutines.
 */
public interface PromotionsApi {
    Object redeemPromoCode(ApiRedeemPromoCodeRequest apiRedeemPromoCodeRequest, Continuation continuation);

    Object fetchServiceCredit(String str, Continuation continuation);

    Object fetchLanroDex(Continuation continuation);

    Object fetchRedeemablePromos(Continuation continuation);

    Object deletePaymentMethodById(String id, Continuation continuation);

    Object fetchCreditPackages(Continuation continuation);

    Object fetchPurchasedCredits(Continuation continuation);

    Object purchasePersonalDiscount(ApiPersonalDiscountPurchaseRequest apiPersonalDiscountPurchaseRequest, Continuation continuation);

    Object fetchPersonalDiscountTypes(Continuation continuation);

    Object fetchReferralInfo(Continuation continuation);

    Object fetchPersonalDiscount(String str, Continuation continuation);

    Object fetchRedeemedPromoCodes(Continuation continuation);

    Object redeemVoucher(String str, String str2, Continuation continuation);

    /**
     * Takes the same request type that PassengerApi.purchaseCreditPackage wraps in ApiBody.
     */
    Object purchaseCreditPackage(ApiPurchasingCreditPackageRequest apiPurchasingCreditPackageRequest, Continuation continuation);
}
