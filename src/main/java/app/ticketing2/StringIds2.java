package app.ticketing2;

/**
 * Holds ten literal int identifiers plus seven fields that copy their values from the Android
 * R.string class.
 */
public abstract class StringIds2 {
    public static int stringA = 0x7f110099;
    public static int stringB = 0x7f11009a;
    public static int stringC = 0x7f1100ad;
    public static int stringD = 0x7f1102bc;
    public static int stringE = 0x7f1102be;
    public static int stringF = 0x7f1102bf;
    public static int stringG = 0x7f1102c0;
    public static int stringH = 0x7f1102c1;
    public static int stringI = 0x7f1102cb;
    public static int stringJ = 0x7f1102ed;

    /**
     * These copy R.string values when this class is initialized. Reassigning these non-final
     * fields later changes only the copies and leaves R untouched.
     */
    public static int actionButtonLabel = R.string.user_tickets_buy;
    public static int headerCaption = R.string.user_tickets_active;
    public static int noActiveTicketsMessage = R.string.user_tickets_no_active_tickets;
    public static int secondaryButtonLabel = R.string.user_tickets_show_past;
    public static int sectionCaption = R.string.user_tickets_past_tickets;
    public static int ticketSheetTitle = R.string.user_ticket_sheet_title;
    public static int userTicketsTitle = R.string.user_tickets_title;
}
