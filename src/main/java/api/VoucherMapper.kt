/*
 * Turns an API ticket into the app's voucher model, with price text and date-range formatting
 * supplied by the caller as functions. The public map delegates to mapDetails, which fills the
 * voucher from ticket info, price, start and end dates converted to Instant, the renewal flag, the
 * mapped status and the display details chosen by mapError.
 */
package api

import api.models.ApiTicket
import app.balance.Money
import app.text.TextRef
import app.time.toInstant as convert
import java.time.Instant
import app.voucher.UserTicketingVoucher

fun map(apiTicket: ApiTicket, resolveTextRef: (Money) -> TextRef, asDisplayVoucherDateRange: (Instant?, Instant?) -> TextRef?): UserTicketingVoucher = mapDetails(apiTicket, resolveTextRef, asDisplayVoucherDateRange)

fun ApiTicket.Status.mapStatus(): UserTicketingVoucher.VoucherState = when (this) {
  ApiTicket.Status.ISSUED -> UserTicketingVoucher.VoucherState.ISSUED
  ApiTicket.Status.REDEEMED -> UserTicketingVoucher.VoucherState.REDEEMED
  ApiTicket.Status.INITIATED -> UserTicketingVoucher.VoucherState.INITIATED
  ApiTicket.Status.CANCELLED -> UserTicketingVoucher.VoucherState.CANCELLED
  // Unsupported statuses are shown as cancelled rather than raising an error.
  ApiTicket.Status.UNSUPPORTED -> UserTicketingVoucher.VoucherState.CANCELLED
}

private fun mapError(details: ApiTicket.Details?): UserTicketingVoucher.DisplayDetails {
  val message = details?.message
  val mobile = details?.mobile
  // A message takes priority over mobile data, so a ticket carrying both maps to WebDetails. Null
  // details, or details with neither field, give NotAvailableDetails.
  return when {
    message != null -> UserTicketingVoucher.DisplayDetails.WebDetails(message)
    mobile != null -> UserTicketingVoucher.DisplayDetails.MobileDetails(
      mobile.customerCode, mobile.host, mobile.issuer, mobile.purchaseId
    )

    else -> UserTicketingVoucher.DisplayDetails.NotAvailableDetails
  }
}

private fun mapDetails(
  apiTicket: ApiTicket,
  resolveTextRef: (Money) -> TextRef,
  asDisplayVoucherDateRange: (Instant?, Instant?) -> TextRef?,
): UserTicketingVoucher = UserTicketingVoucher(
  id = apiTicket.id,
  name = apiTicket.info?.name,
  description = apiTicket.info?.description,
  priceText = resolveTextRef(Money(apiTicket.price.amount, apiTicket.price.currency)),
  validityDate = asDisplayVoucherDateRange(
    apiTicket.details?.start?.convert(),
    apiTicket.details?.end?.convert()
  ),
  valididtyInfo = apiTicket.details?.date,
  renewable = apiTicket.renewal.renewable,
  state = apiTicket.status.mapStatus(),
  displayDetails = mapError(apiTicket.details)
)
