/*
 * Declares one suspend operation that takes a String and an ApiRenewTicketingVoucherRequest and
 * completes with ApiTicketingVoucherResponse in ApiResult. Its argument order matches
 * PassengerApi.renewTicketingVoucher without the header.
 */
package app.network2;

import com.dormeria.lib.api.v1.models.ApiRenewTicketingVoucherRequest;
import com.dormeria.lib.api.v1.models.ApiTicketingVoucherResponse;

import kotlin.coroutines.Continuation;

public interface TicketingVoucherApi {

    Object renewTicketingVoucher(String str, ApiRenewTicketingVoucherRequest apiRenewTicketingVoucherRequest, Continuation<? super ApiResult<ApiTicketingVoucherResponse>> continuation);
}
