package app.bookings;

/**
 * Public, non-final statics: a reassignment anywhere changes the value for every later reader.
 */
public abstract class OnboardingDimens {
    public static int dimenResA = 2131165366;
    public static int dimenResB = 2131165367;
    public static int dimenResC = 2131165368;
    public static int dimenResD = 2131165369;
    public static int dimenResE = 2131165370;
    public static int dimenResF = 2131165371;
    public static int dimenResG = 2131165403;
    public static int dimenResH = 2131165487;
    public static int dimenResI = 2131165492;
    public static int dimenResJ = 2131165512;
}
