/*
 * Turns the session bootstrap data into the ordered list of payment items the current user may
 * see. loadPaymentItems fetches the session once and passes it to buildPaymentMethods, which
 * checks each payment type against that data and runs extra suspend fetches only for the items
 * that need them. None of those fetches fails the load, because each private fetch helper turns a
 * failed result into null, false or an empty list.
 */
package app.payment4

import com.dormeria.lib.api.v1.models.ApiBootstrapResponse as BootstrapV2Data
import app.balance.Money
import app.balance.PaymentMethod
import app.balance.PaymentMethod.PaymentMethodType.CARD
import app.balance.PaymentMethod.PaymentMethodType.PAYPAL
import app.balance.PaymentMethod.PaymentMethodType.SEPA_DEBIT
import app.balance.PaymentMethod.PaymentMethodType.SERVICE_CREDITS
import app.bootstrap.SessionRepository
import app.payment.hasSelvatecCollection
import app.payment.isTypeAvailable
import app.payment6.FailureFetcher
import app.payment6.FormattedLanroDex
import app.result.Result
import app.status.Status
import app.status.Status.Unknown
import app.result.getOrNull
import app.user.GetUserProfileAction

/**
 * This creates a list of what payment methods are valid for the current user, with all the data needed to display them
 */
class PaymentItemsLoader(
    private val bootstrapRepository: SessionRepository,
    private val getUserProfileAction: GetUserProfileAction,
    private val getAvailablePersonalDiscountTypesAction: FailureFetcher,
    private val getFormattedMyLanroDexAction: PaymentMethodLoader,
    private val getCreditsBalanceAction: PaymentMethodFetcher,
) : BootstrapV2Payload {

    override suspend fun loadPaymentItems() : Result<List<PaymentItem>, Status> {
        // A failed session fetch ends the load with Unknown, and the cause is not passed on.
        val bootstrapData = bootstrapRepository.fetchSession().getOrHandleError { cause -> return Result.Failure(
            Unknown
        ) }

        // Disabled settings still give a Success, with an empty list, and no item fetches run.
        val paymentMethods = if (!bootstrapData.account.settings.enabled)
            emptyList()
        else
            bootstrapData.buildPaymentMethods()

        return Result.Success(paymentMethods)
    }

    /**
     * Items are appended in a fixed order: SelvaTec, SEPA debit, card, PayPal, credits, then the
     * discounts item.
     */
    private suspend fun BootstrapV2Data.buildPaymentMethods(): List<PaymentItem> = buildList {
        // The profile is fetched only when the account has a SelvaTec collection, and a failed fetch
        // counts as no SelvaTec account.
        if (account.hasSelvatecCollection() && getUserProfileAction.fetchUserProfileFlag()) {
            add(SingleFlight.selvaTecItem)
        }
        if (this@buildPaymentMethods.isTypeAvailable(SEPA_DEBIT)) {
            add(SepaDebitItem)
        }
        if (this@buildPaymentMethods.isTypeAvailable(CARD)) {
            add(CardItem)
        }
        if (this@buildPaymentMethods.isTypeAvailable(PAYPAL)) {
            add(PaypalItem)
        }
        if (this@buildPaymentMethods.isTypeAvailable(SERVICE_CREDITS)) {
            // The credit item is added even when the balance fetch fails, and then its balance is
            // null.
            val creditPackages = hasCreditPackages()
            val creditBalance = getCreditsBalanceAction.fetchCreditsBalance()
            add(
                Credit(creditBalance, creditPackages)
            )
        }
        // Both early returns keep the items already added and skip only the discounts item. The
        // discount-types fetch runs only when settings.available is true.
        if (!account.settings.available) {
            return@buildList
        } else if (!checkAvailableDiscountTypes()) {
            return@buildList
        }

        val discounts = getFormattedMyLanroDexAction.fetchLanroDex()
        add(PhoneNumberViewModel(discounts))
    }

    private suspend fun PaymentMethodFetcher.fetchCreditsBalance(): Money? {
        return fetch().getOrNull()?.money
    }

    private suspend fun PaymentMethodLoader.fetchLanroDex(): List<FormattedLanroDex> {
        return fetch().getOrNull() ?: emptyList()
    }

    private fun BootstrapV2Data.hasCreditPackages(): Boolean {
        val creditPackages = account.creditPackages

        // The safe call makes a missing creditPackages count as empty. For example, null or zero
        // items gives false, and one item gives true.
        val hasCreditPackages = creditPackages?.items.isNullOrEmpty() == false
        return hasCreditPackages
    }

    /**
     * True only when the fetch succeeds with a non-empty list, because a failure gives null.
     */
    private suspend fun checkAvailableDiscountTypes(): Boolean
            = ! getAvailablePersonalDiscountTypesAction.fetch().getOrNull().isNullOrEmpty()

    private suspend fun GetUserProfileAction.fetchUserProfileFlag(): Boolean {
        val userProfile = fetch().getOrNull()
        // A failed fetch and a null flag both give false.
        return userProfile?.hasSelvaTecAccount == true
    }
}
