package app.ticketing2;

/**
 * Two int identifiers in non-final static fields, read when accessed.
 */
public abstract class DimenIds2 {
    public static int dimenTicketMargin = 0x7f0700bd;
    public static int dimenTicketPadding = 0x7f070143;
}
