/*
 * Holds each theme colour id in a public static int named after its R.color entry, so Java and
 * Kotlin callers reach the resource through one class. Because the fields are not final they are
 * not compile-time constants: readers fetch the current value at run time, it is never inlined,
 * and a field cannot serve as a switch case label. Any code may reassign a field, and every later
 * reader then sees the new id.
 */
package resources;

/**
 * The theme's colour resources (res/values/colors_theme.xml, with a night variant), as ColorsKt
 * reads them.
 */
public abstract class ColorResources {
    /**
     * Primary shades; each field copies the R.color id of the same name, so renaming the resource
     * breaks this line at build time rather than at run time.
     */
    public static int primary = R.color.primary;
    public static int primaryText = R.color.primaryText;
    public static int primary20 = R.color.primary20;
    public static int basicIcon = R.color.basicIcon;
    public static int secondaryText = R.color.secondaryText;
    public static int divider = R.color.divider;
    public static int positiveIcon = R.color.positiveIcon;
    public static int positiveBackground = R.color.positiveBackground;
    /**
     * The two status bar entries; like every other field here, each takes its value when the class
     * is initialised.
     */
    public static int statusBarIcon = R.color.statusBarIcon;
    public static int statusBarColor = R.color.statusBarColor;
    public static int primaryTrueDark = R.color.primaryTrueDark;
    public static int primaryLight = R.color.primaryLight;
    public static int primaryDark2 = R.color.primaryDark2;
    public static int secondaryDarkest = R.color.secondaryDarkest;
    public static int secondaryDark = R.color.secondaryDark;
    public static int secondaryLight = R.color.secondaryLight;
    /**
     * Critical and caution groups, each with a colour, a text colour and an icon-and-background
     * entry; primaryDarkest sits among them but belongs with the primary shades.
     */
    public static int critical = R.color.critical;
    public static int criticalText = R.color.criticalText;
    public static int criticalIconAndBackground = R.color.criticalIconAndBackground;
    public static int caution = R.color.caution;
    public static int cautionText = R.color.cautionText;
    public static int primaryDarkest = R.color.primaryDarkest;
    public static int cautionIconAndBackground = R.color.cautionIconAndBackground;
    public static int categoryBackgroundUnknown = R.color.categoryBackgroundUnknown;
    public static int colorScheduled = R.color.colorScheduled;
    public static int colorProvisional = R.color.colorProvisional;
    public static int colorOngoingFtp = R.color.colorOngoingFtp;
    public static int colorNeutral = R.color.colorNeutral;
    /**
     * Company colours, then the avatar colours; oldGreenAvatar is the one avatar entry without
     * Company in its name.
     */
    public static int lightCompany = R.color.lightCompany;
    public static int blueCompany = R.color.blueCompany;
    public static int redCompany = R.color.redCompany;
    public static int greenCompany = R.color.greenCompany;
    public static int yellowCompany = R.color.yellowCompany;
    public static int oldGreenAvatar = R.color.oldGreenAvatar;
    public static int blueCompanyAvatar = R.color.blueCompanyAvatar;
    public static int orangeCompanyAvatar = R.color.orangeCompanyAvatar;
    public static int purpleCompanyAvatar = R.color.purpleCompanyAvatar;
    public static int greenCompanyAvatar = R.color.greenCompanyAvatar;
    public static int amountHighlight = R.color.amountHighlight;
    public static int amountHint = R.color.amountHint;
    /**
     * Map colours: three bootstrap map entries, then two vector entries.
     */
    public static int bootstrapMapBackground = R.color.bootstrapMapBackground;
    public static int bootstrapMapHighlight = R.color.bootstrapMapHighlight;
    public static int bootstrapMapSeparator = R.color.bootstrapMapSeparator;
    public static int mapAddressVector = R.color.mapAddressVector;
    public static int mapLocationVector = R.color.mapLocationVector;
    public static int purpleFrequent = R.color.purpleFrequent;
    public static int lightBlueFrequent = R.color.lightBlueFrequent;
    public static int orangeFrequent = R.color.orangeFrequent;
    public static int blueFrequent = R.color.blueFrequent;
    public static int redFrequent = R.color.redFrequent;
    public static int greenFrequent = R.color.greenFrequent;
    /**
     * adsSatisfactionBackgroundRating1 is the only entry with a numbered rating; the plain
     * background follows it.
     */
    public static int adsSatisfactionBackgroundRating1 = R.color.adsSatisfactionBackgroundRating1;
    public static int adsSatisfactionBackground = R.color.adsSatisfactionBackground;
    public static int lightOrange = R.color.lightOrange;
    public static int negativeBackground = R.color.negativeBackground;
    public static int pendingReasonHighlight = R.color.pendingReasonHighlight;
    public static int negativeAccent = R.color.negativeAccent;
    public static int onBootstrapIcon = R.color.onBootstrapIcon;
    public static int neutralShadow = R.color.neutralShadow;
    /**
     * Info, success and warning colours; info has accent, content and background, success only a
     * colour and a background.
     */
    public static int infoAccent = R.color.infoAccent;
    public static int infoContent = R.color.infoContent;
    public static int infoBackground = R.color.infoBackground;
    public static int success = R.color.success;
    public static int successBackground = R.color.successBackground;
    public static int warning = R.color.warning;
    public static int buttonDark = R.color.buttonDark;
    public static int buttonLight = R.color.buttonLight;
}
