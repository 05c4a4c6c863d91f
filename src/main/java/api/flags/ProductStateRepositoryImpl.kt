/*
 * Builds the navigation drawer's initial data by merging several asynchronous sources into one
 * flow of results. The bootstrap, product-list and user-profile lookups run inside retryWithDelays
 * with backoffDelays(5) and throw DelayedRetryException when no value is available. Feature flags
 * come from the bootstrap response, the selected product, the marketing stream and the payment
 * menu items. load combines these flags with the user name, imprint URL and logo, awaits the
 * product list that loads concurrently, and turns any upstream exception into a logged failure
 * result.
 */
package api.flags

import app.bootstrap.SessionRepository
import app.bootstrap.fetchSessionValue
import app.bootstrap3.GetAllProductsAction
import app.flow.DelayedRetryException
import app.flow.backoffDelays
import app.flow.retryWithDelays
import optional.toOptional
import app.payment6.PaymentItemSource
import app.payment6.PaymentItemSource.PaymentItemSet
import app.result.Result
import app.result.failure
import app.result.getOrElse
import app.result.getOrNull
import app.result.map
import app.result.success
import app.selectedproduct.GetSelectedProductAction
import app.userprofile.UserProfileRepository2
import app.userprofile.asFlow
import com.dormeria.lib.api.v1.models.ApiBootstrapResponse
import com.dormeria.lib.api.v1.models.ApiProduct
import app.status.ErrorModelHolder
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.rx3.asFlow
import logging.logError
import marketing.ChannelStateSource

internal class ProductStateRepositoryImpl(
    private val getAllProductsAction: GetAllProductsAction,
    private val getSelectedProductAction: GetSelectedProductAction,
    private val bootstrapRepository: SessionRepository,
    private val userProfileRepository: UserProfileRepository2,
    private val getPaymentMenuItemsAction: PaymentItemSource,
    private val streamMarketingMessagesAction: ChannelStateSource,
    private val getLogoForProductAction: ProviderInvoker
) : NavigationDrawerLoader {

    /**
     * All six entries are null; observePaymentEnabled compares against this set with !=, so the
     * outcome depends on PaymentItemSet's equality.
     */
    private fun defaultPaymentItems() = PaymentItemSet(
        null,
        null,
        null,
        null,
        null,
        null
    )

    private suspend fun loadAllProducts() =
        retryWithDelays(retryDelays = backoffDelays(5)) {
            // A failed product result throws rather than returning, so only a successful list
            // becomes the value.
            getAllProductsAction().getOrElse {
                throw DelayedRetryException()
            }
        }

    private suspend fun bootstrapSource(): Flow<ApiBootstrapResponse> = retryWithDelays(
        retryDelays = backoffDelays(5)
    ) {
        // A non-null session value is wrapped in a single-value flow, so this source emits once; a
        // null value throws.
        bootstrapRepository.fetchSessionValue()?.let {
            flowOf(it)
        } ?: throw DelayedRetryException()
    }

    /**
     * Each call fetches the bootstrap again; the client's imprintUrl becomes paymentUrl in load.
     */
    private suspend fun observePaymentMenu() = bootstrapSource().map { it.client.imprintUrl }

    /**
     * Each logo is wrapped with toOptional here and unwrapped with getOrNull when the drawer data
     * is built.
     */
    private fun logoSource() = getLogoForProductAction().map { it.toOptional() }

    /**
     * Values whose getOrNull is null are dropped, so any combine using this waits until a usable
     * product arrives.
     */
    private fun observeSelectedProduct() = getSelectedProductAction().mapNotNull { it.getOrNull() }

    private suspend fun userNameSource() = retryWithDelays(
        retryDelays = backoffDelays(5)
    ) {
        // Missing first or last names become empty strings before the stream is converted to a
        // Flow.
        userProfileRepository
            .asFlow()
            .map { Username(it.firstName.orEmpty(), it.lastName.orEmpty()) }
            .asFlow()
    }

    // Payment is enabled when the loaded menu items differ from the empty default set.
    private suspend fun observePaymentEnabled() =
        getPaymentMenuItemsAction.loadPaymentItems().map { it != defaultPaymentItems() }.getOrElse { _ -> false }

    /**
     * observePaymentEnabled suspends once before combining, and flowOf wraps its Boolean, so the
     * payment flag does not change later.
     */
    private suspend fun observeFeatureSource(): Flow<NavigationDrawerFeatures> {
        val bootstrap = bootstrapSource()
        val selectedProduct = observeSelectedProduct()
        val marketingConsent = streamMarketingMessagesAction()
        val paymentSource = observePaymentEnabled()
        // Emits only after all four sources have emitted at least once, then again on each new
        // value. For example, a non-null referrals feature gives referralsEnabled true, while
        // paymentOptionEnabled needs both the provider flag and a payment set that differs from
        // the default.
        return combine(
            bootstrap,
            selectedProduct,
            marketingConsent,
            flowOf(paymentSource)
        ) { bootstrapResponse, product, marketingEnabled, paymentEnabled ->
            NavigationDrawerFeatures(
                inbox = marketingEnabled,
                paymentOptionEnabled = ProviderFlags.isProviderFlagSet(bootstrapResponse.provider) && paymentEnabled,
                promoCodesEnabled = ProviderFlags.isBooleanSet(bootstrapResponse.provider.features.promoCodesEnabled),
                referralsEnabled = bootstrapResponse.provider.features.referrals != null,
                supportEnabled = isProductMissingDetails(bootstrapResponse, product),
                ticketingEnabled = bootstrapResponse.provider.features.ticketsEnabled
            )
        }
    }

    // True when any product-specific or provider-wide detail value is present and not blank.
    private fun isProductMissingDetails(
        bootstrap: ApiBootstrapResponse,
        selectedProduct: ApiProduct
    ): Boolean {
        // The first support entry matching the selected product's id is used, and a blank URI
        // counts as absent.
        val servicePlace =
            bootstrap.productSupportUris.find { it.productId == selectedProduct.id }?.supportWebsiteUri?.takeIf {
                it.isNotBlank()
            }
        return listOf(
            servicePlace,
            selectedProduct.supportWebsiteUrl,
            bootstrap.client.supportWebsiteUrl,
            selectedProduct.helpUrl,
            bootstrap.client.helpUrl,
            selectedProduct.supportEmail,
            bootstrap.client.supportEmail,
            selectedProduct.supportPhoneNumber,
            bootstrap.client.supportPhoneNumber,
            bootstrap.client.smsSupportNumber
        ).any { !it.isNullOrBlank() }
    }

    /**
     * The selected product is observed here and again inside observeFeatureSource, giving two
     * separate subscriptions.
     */
    override suspend fun load() = coroutineScope {
        // The product list loads concurrently, and awaiting it inside the combine lambda holds
        // back the first emission until it is done.
        val allProducts = async { loadAllProducts() }
        val selectedProduct = observeSelectedProduct()
        val features = observeFeatureSource()
        val userName = userNameSource()
        val paymentMenu = observePaymentMenu()

        combine(
            selectedProduct,
            features,
            userName,
            paymentMenu,
            logoSource()
        ) { product,  features, userNameValue,  paymentUrl, providerLogo ->
            success(
                NavigationDrawerLoader.InitialData(
                    username = userNameValue,
                    features = features,
                    selectedProduct = product,
                    allProducts = allProducts.await(),
                    paymentUrl = paymentUrl,
                    providerLogo = providerLogo.getOrNull()
                )
            )
        }.catch<Result<NavigationDrawerLoader.LoadNavigationDrawerInitialData, Throwable>> {
            // After logging, the failure is emitted and the flow completes.
            logError(it)
            emit(failure(it))
        }
    }
}
