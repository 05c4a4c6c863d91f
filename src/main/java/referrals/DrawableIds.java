/*
 * Gathers drawable resource IDs as numeric literals, and view IDs copied from R.id, into static
 * fields. The fields are public and not final, so any code can reassign them at runtime.
 */
package referrals;

public abstract class DrawableIds {
    /**
     * These are fixed literals that do not follow changes to the resource table. The fields below
     * take whatever R.id holds when this class initialises.
     */
    public static int drawable01 = 2131230820;
    public static int drawable02 = 2131230822;
    public static int drawable03 = 2131230923;
    public static int drawable04 = 2131230926;
    public static int drawable05 = 2131230982;
    public static int drawable06 = 2131231352;
    public static int drawable07 = 2131231377;
    public static int drawable08 = 2131231390;
    public static int drawable09 = 2131231391;
    public static int drawable10 = 2131231392;
    public static int drawable11 = 2131231393;
    public static int drawable12 = 2131231394;
    public static int drawable13 = 2131231395;
    public static int drawable14 = 2131231396;
    public static int drawable15 = 2131231397;
    public static int drawable16 = 2131231398;
    public static int drawable17 = 2131231399;
    public static int drawable18 = 2131231400;
    public static int drawable19 = 2131231466;
    public static int drawable20 = 2131231578;

    /**
     * Each field copies the R.id entry of the same name when the class initialises; for example,
     * titleText holds R.id.titleText.
     */
    public static int buttonRow = R.id.buttonRow;
    public static int cancelButton = R.id.cancelButton;
    public static int contentLayout = R.id.contentLayout;
    public static int descriptionText = R.id.descriptionText;
    public static int emailInput = R.id.emailInput;
    public static int emailLayout = R.id.emailLayout;
    public static int fabAction = R.id.fabAction;
    public static int fieldGroup = R.id.fieldGroup;
    public static int footerText = R.id.footerText;
    public static int iconImage = R.id.iconImage;
    public static int passwordHint = R.id.passwordHint;
    public static int primaryButton = R.id.primaryButton;
    public static int progressBar = R.id.progressBar;
    public static int retryButton = R.id.retryButton;
    public static int statusText = R.id.statusText;
    public static int submitButton = R.id.submitButton;
    public static int subtitleText = R.id.subtitleText;
    public static int titleText = R.id.titleText;
    public static int toolbarLayout = R.id.toolbarLayout;
    public static int versionText = R.id.versionText;
}
