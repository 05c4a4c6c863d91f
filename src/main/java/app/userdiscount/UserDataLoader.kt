/*
 * Builds a stream of UserData by combining the observed user profile with a one-shot payment
 * discount fetch and a one-shot session fetch. combine waits until all three have emitted, then
 * re-runs the transform whenever the profile emits again, reusing the last payment and session
 * values. The session decides whether discounts are listed and whether a concessionary-fare email
 * is offered, and it sets the permission-centre flag.
 */
package app.userdiscount

import com.dormeria.lib.api.v1.models.ApiBootstrapResponse as BootstrapV2Data
import api.models.Discount
import app.bootstrap.SessionRepository
import app.bootstrap.getOrNull
import api.response.RequestError
import api.response.ResponseBody2
import app.net.logError
import app.net.unwrap
import network.GetPaymentService
import app.payment6.LanroDexFormatter
import app.result.Result
import app.result.getOrNull
import app.text.TextRef
import app.userprofile.UserProfileRepository2
import extensions.flatMapOptional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import logging.logError
import logging.logWarning
import kotlinx.coroutines.rx3.asFlow

/**
 * Loads the current user data.
 */
class UserDataLoader(
    private val userProfileRepository: UserProfileRepository2,
    private val bootstrapRepository: SessionRepository,
    private val getPaymentService: GetPaymentService,
    private val lanroDexFormatter: LanroDexFormatter
) : ProducerFunction {
    override fun invoke(): Flow<UserData> {
        val userProfileFlow = userProfileRepository.observeProfile().flatMapOptional().asFlow()
        // flowOf(Unit).map defers each network call until collection, so every new collector
        // fetches again and each of these flows emits exactly once.
        val paymentFlow = flowOf(Unit).map { getPaymentService.getPayment() }
        val bootstrapFlow = flowOf(Unit).map { bootstrapRepository.fetchSession().getOrNull() }

        return combine(
            userProfileFlow,
            paymentFlow,
            bootstrapFlow,
            transform = { userProfile, payment, bootstrap ->
                UserData(
                    userProfile = userProfile!!,
                    appliedDiscounts = loadAppliedDiscounts(bootstrap, payment),
                    applyForConcessionaryFareEmail = bootstrap?.let(::getConcessionEmail),
                    permissionCenterEnabled = bootstrap.isLive()
                )
            }
        )
    }

    private fun canApplyForConcessionaryFare(bootstrap: BootstrapV2Data): Boolean =
        bootstrap.isPlaying() && !bootstrap.getNonBlankText().isNullOrBlank()

    private fun loadAppliedDiscounts(
        bootstrap: BootstrapV2Data?,
        payment: Result<ResponseBody2<List<Discount>>, RequestError>
    ): List<AppliedDiscount> {
        // Discounts are listed only when isPaused() holds for the possibly null session; otherwise
        // the already-fetched payment result is dropped without being logged.
        return if (bootstrap.isPaused()) {
            // unwrap passes a success value through and turns each RequestError kind into a logged
            // empty list; formatted entries with a null title get TextRef.EMPTY.
            payment
                .unwrap(::passThrough, ::onFetchError, ::onDiscountsWarning, ::onDiscountsInfo)
                .let(lanroDexFormatter::formatSupportedDiscounts)
                .map { (type, detailedType) -> AppliedDiscount(type ?: TextRef.EMPTY, detailedType) }
        } else {
            emptyList()
        }
    }

    private fun <T> passThrough(it: T) = it

    private fun onFetchError(it: RequestError.ApiError): List<Discount> {
        logError(it) { fetchErrorMessage() }
        return emptyList()
    }

    private fun fetchErrorMessage() = "Can't get personal discounts"

    private fun onDiscountsWarning(it: RequestError.ConnectivityError): List<Discount> {
        logWarning(it.throwable)
        return emptyList()
    }

    private fun onDiscountsInfo(it: RequestError.GenericError): List<Discount> {
        logError(it.throwable)
        return emptyList()
    }

    /**
     * The check above already requires non-blank text, so the result is either that non-blank text
     * or null.
     */
    private fun getConcessionEmail(bootstrap: BootstrapV2Data): String? = when (canApplyForConcessionaryFare(bootstrap)) {
        true -> bootstrap.getNonBlankText()
        else -> null
    }
}
