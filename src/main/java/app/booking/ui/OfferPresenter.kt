/*
 * Turns each state from the knot into four UI streams, all read from the solution whose id matches
 * the offer step's current selection. The fare breakdown stream passes only offer-step states to
 * buildOffer. The price text, known-price flag and requirements streams map every state and fall
 * back to empty text, false, or an Optional of false. Money goes through the injected
 * FormatMoneyAction, and nothing is cached between emissions.
 */
package app.booking.ui

import api.models.ItemState
import app.booking.model.ItemPriceStatus
import app.booking.model.PermissionState as State
import app.booking.model.BookingState2
import app.booking.model.findSolutionById
import app.balance.Money
import app.payment6.FormatMoneyAction
import app.pricing.FareBreakdown
import app.text.TextRef
import optional.toOptional
import de.halfbit.knot3.CompositeKnot
import extensions.flatMapMaybe2
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

/**
 * Presenter for the price of an in-progress ride request.
 * Subscribes to the canonical State and presents price UI state
 * derived from the selected solution of the offer step.
 */
internal class OfferPresenter(
  knot: CompositeKnot<State>,
  private val formatMoneyAction: FormatMoneyAction,
) : ScreenFlowController {

  // Fare breakdown of the selected solution while the offer step is shown
  private val offerState: Observable<FareBreakdown> = knot.state
    .filter { it.isOfferState }
    .flatMapMaybe2 { buildOffer(it) }

  // Price text of the selected solution, empty outside the offer step
  private val priceText: Observable<TextRef> = knot.state
    .map { state ->
      val rideState = (state as? State.ActiveRideState)?.step
      // A null step, meaning the state is not an active ride, or any other step gives empty text,
      // as does an active step whose solution is missing; distinctUntilChanged then drops repeats.
      when (rideState) {
        is BookingState2.RideRequest.Active -> buildPrice(rideState) ?: TextRef.EMPTY
        else -> TextRef.EMPTY
      }
    }
    .distinctUntilChanged()

  // Whether the selected solution has a known price
  private val estimate: Observable<Boolean> = knot.state
    .map { state ->
      val rideState = (state as? State.ActiveRideState)?.step
      if (rideState is BookingState2.RideRequest.Active) {
        val solution = findSolutionById(rideState.offer, rideState.selection.solutionId)
        // A missing solution makes the let yield null, which fails the is-check, so the flag is
        // true only for ItemPriceStatus.Known.
        solution?.let { toPaymentInfo(it) } is ItemPriceStatus.Known
      } else {
        false
      }
    }
    .distinctUntilChanged()

  // Requirements flag of the selected solution, false when there is no solution
  private val promoStatus: Observable<Optional<Boolean>> = knot.state
    .map { state ->
      val bookingStep = (state as? State.ActiveRideState)?.step as? BookingState2.RideRequest.Active
      // A missing step or solution returns Optional of false from the whole map lambda instead of
      // an empty value.
      val solution = bookingStep?.let { findSolutionById(it.offer, it.selection.solutionId) }
        ?: return@map false.toOptional()
      solution.requirements.toOptional()
    }

  override fun getLoadingFlow(): Observable<FareBreakdown> = offerState
  override fun getResultFlow(): Observable<TextRef> = priceText
  override fun getErrorFlow(): Observable<Boolean> = estimate
  override fun getTitleFlow(): Observable<Optional<Boolean>> = promoStatus

  /**
   * Serves as the filter guard for offerState, so buildOffer only receives states its casts
   * accept.
   */
  private val State.isOfferState
    get() = when (this) {
      is State.ActiveRideState -> step is BookingState2.RideRequest.Active
      else -> false
    }

  private fun buildOffer(state: State): FareBreakdown? {
    // These casts throw for any other state, so this call must stay behind the isOfferState
    // filter.
    val step = (state as State.ActiveRideState)
      .step as BookingState2.RideRequest.Active
    return findSolutionById(step.offer, step.selection.solutionId)?.breakdown?.buildOfferSummary()
  }

  private fun ItemState.buildOfferSummary(): FareBreakdown {
    // sortedBy is stable, so items with equal position keep their received order.
    val offerItems = items.sortedBy { b -> b.position }
      .map { it.buildOfferItem() }
    val totalText = formatMoneyAction.formatMoney(Money(total.amount, total.currency))
    return FareBreakdown(offerItems, totalText)
  }

  private fun ItemState.Item.buildOfferItem(): FareBreakdown.Item {
    val itemTitle = title ?: ""
    val itemQuantity = quantity

    // The line total is unit amount times quantity, e.g. 250 with quantity 3 gives Money(750,
    // currency); an unpriced item shows empty text and a missing title an empty string.
    val itemTotal = price?.let { priceInfo ->
      formatMoneyAction.formatMoney(Money(priceInfo.amount * quantity, priceInfo.currency))
    } ?: TextRef.EMPTY

    return FareBreakdown.Item(itemTitle, itemQuantity, itemTotal)
  }

  private fun buildPrice(step: BookingState2.RideRequest.Active): TextRef? {
    val offerData = findSolutionById(step.offer, step.selection.solutionId)
    val paymentUiState = if (offerData != null) {
      toPaymentInfo(offerData)
    } else null

    // A null result, from a missing solution, becomes empty text in priceText.
    return paymentUiState?.formatPrice(formatMoneyAction, step.details?.context)
  }
}
