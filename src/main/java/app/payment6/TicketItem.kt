package app.payment6

/** Holder of the voucher renewer's name as its implementation uses it. */
interface TicketItem {
    interface Renewer : TicketItem2
}
