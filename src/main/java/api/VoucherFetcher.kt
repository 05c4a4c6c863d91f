/*
 * Collects ticketing vouchers from every page the caller-supplied fetcher returns, starting at
 * page 1 and carrying the gathered list through a tail-recursive loop. Each successful page
 * appends its items and uses its meta to decide whether to continue. Any failure stops paging and
 * returns the vouchers gathered so far, paired with a user-facing error text. On full success, the
 * text in the pair is null.
 */
package api

import api.models.ApiTicket
import api.response.RequestError
import api.response.ResponseBody2
import app.result.Result
import app.text.TextRef
import app.resources.R
import network.TicketingService
import app.net.logError
import app.net.parseErrorCode
import logging.Logger

suspend fun fetchVouchers(
  userTicketingService: TicketingService,
  fetcher: suspend (TicketingService, Int) -> Result<ResponseBody2<List<ApiTicket>>, RequestError>,
): Pair<List<ApiTicket>, TextRef?> = fetchVouchersPaged(fetcher, userTicketingService, false, 1, listOf())

private tailrec suspend fun fetchVouchersPaged(
  fetcher: suspend (TicketingService, Int) -> Result<ResponseBody2<List<ApiTicket>>, RequestError>,
  userTicketingService: TicketingService,
  isLastPage: Boolean,
  page: Int,
  vouchers: List<ApiTicket>,
): Pair<List<ApiTicket>, TextRef?> {
  // The previous page's meta sets this flag, so the fetcher is not called again once the last page
  // has been fetched.
  if (isLastPage) return (vouchers to null)

  return when (val response = fetcher(userTicketingService, page)) {
    is Result.Failure -> when (val error = response.error) {
      is RequestError.ApiError.ApiErrorResponse -> {
        userTicketingService.logError(error, ::voucherErrorMessage)
        // Falls back to the generic ticketing text when parseErrorCode yields null.
        vouchers to (error.parseErrorCode()
          ?: TextRef.ofResource(R.string.ticketing_error))
      }

      is RequestError.ApiError.BootstrapV2HttpError -> {
        Logger.warn(userTicketingService, "Intercepted while fetching ticketing vouchers")
        vouchers to (error.parseErrorCode()
          ?: TextRef.ofResource(R.string.ticketing_error))
      }

      is RequestError.ConnectivityError -> {
        Logger.warn(userTicketingService, "Connectivity lost while fetching ticketing vouchers")
        vouchers to TextRef.ofResource(R.string.ticketing_connectivity_error)
      }

      is RequestError.GenericError -> {
        Logger.error(userTicketingService, "Error while fetching ticketing vouchers", error.throwable)
        vouchers to TextRef.ofResource(R.string.ticketing_error)
      }
    }

    is Result.Success -> {
      val body = response.data
      // without `meta` the fetched page counts as the last one and
      // the next page follows the current one
      val isLast = body.meta?.lastPage ?: true
      // Example: meta page 3 gives next page 4. Without meta, page 1 gives 2, but isLast is then
      // true, so that page is never requested.
      val nextPage = (body.meta?.page ?: page) + 1

      // tailrec keeps long page chains from growing the stack, and each step builds a new list
      // from the old one plus this page.
      fetchVouchersPaged(fetcher, userTicketingService, isLast, nextPage, vouchers + body.body)
    }
  }
}

private fun voucherErrorMessage() = "Error fetching ticketing vouchers"
