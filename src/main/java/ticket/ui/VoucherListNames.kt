package ticket.ui

import app.text.TextRef
import app.voucher.UserTicketingVoucher

// The voucher fields under the names the ticket list reads them by.

internal val UserTicketingVoucher.title: String? get() = name
internal val UserTicketingVoucher.subtitle: String? get() = description
internal val UserTicketingVoucher.validity: String? get() = valididtyInfo
internal val UserTicketingVoucher.status: TextRef get() = priceText
internal val UserTicketingVoucher.isRenewable: Boolean get() = renewable

/** Renewal and cancellation are both blocked by the same flag while one of them runs. */
internal val UserTicketingVoucher.isCancellable: Boolean get() = renewable
