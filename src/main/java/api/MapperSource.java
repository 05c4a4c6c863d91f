/*
 * Single-method conversion from an ApiTicket model into a UserTicketingVoucher.
 */
package api;

import api.models.ApiTicket;
import app.voucher.UserTicketingVoucher;

public interface MapperSource {
    UserTicketingVoucher map(ApiTicket apiTicket);
}
